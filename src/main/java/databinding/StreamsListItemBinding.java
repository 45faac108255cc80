/*
 * Binds one post row of the streams list, finding its views by id on the root. setPost stores the
 * post and calls changed(1), and bind fills the author, date, title, body and attachments. The due
 * date shows only for assignments, and the attachments toggle appears only when the attachments
 * view reports it cut the list short. A null post leaves every view as it was.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.branelor.reno610.R;

import app.streams.StreamsViewModel;
import app.ui.SimpleBinding;
import app.views.AttachmentsView;
import app.views.ExpandableTextView;
import stream.PostType;
import stream.StreamUI;

/**
 * Binding of streams_list_item: a post's author, date, title and text, an assignment's due date,
 * and its attachments, with the toggles that show more or less of them.
 */
public class StreamsListItemBinding extends SimpleBinding {
    public final TextView author;
    public final TextView date;
    public final TextView title;
    public final TextView dueDate;
    public final ExpandableTextView body;
    public final AttachmentsView attachments;
    public final Button attachmentsToggle;
    public final Button toggleButton;
    private StreamUI post;
    private StreamsViewModel viewModel;

    public StreamsListItemBinding(Object component, View root) {
        super(component, root, 0);
        this.author = root.findViewById(R.id.author);
        this.date = root.findViewById(R.id.date);
        this.title = root.findViewById(R.id.title);
        this.dueDate = root.findViewById(R.id.due_date);
        this.body = root.findViewById(R.id.body);
        this.attachments = root.findViewById(R.id.attachments);
        this.attachmentsToggle = root.findViewById(R.id.attachments_toggle);
        this.toggleButton = root.findViewById(R.id.toggle_button);
    }

    /**
     * Inflates streams_list_item through DataBindingUtil, which returns the binding for that
     * layout.
     */
    public static StreamsListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.streams_list_item, parent, attachToParent);
    }

    public StreamUI getPost() {
        return post;
    }

    public void setPost(StreamUI post) {
        this.post = post;
        changed(1);
    }

    public StreamsViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(StreamsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void bind(long flags) {
        if (post != null) {
            // Joins first and last name with one space, so "Ann" and "Lee" give "Ann Lee";
            // getAuthor is read twice and must return an author here.
            author.setText(post.getAuthor().getFirstName() + " " + post.getAuthor().getLastName());
            date.setText(post.getDate());
            title.setText(post.getTitle());
            dueDate.setText(post.getDueDate());
            dueDate.setVisibility(post.getPostType() == PostType.Assignment ? View.VISIBLE : View.GONE);
            body.setText(post.getBody());
            attachments.setAttachments(post.getAttachments());
            // Runs after setAttachments, so isTruncated answers for this post's attachments rather
            // than the previous post's.
            attachmentsToggle.setVisibility(attachments.isTruncated() ? View.VISIBLE : View.GONE);
        }
    }
}
