/*
 * Looks up, once at construction, the four views of a message row under the given root, so that
 * MessagesAdapter reaches them as fields and never searches the view tree on a bind.
 */
package messages;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.SimpleBinding;

import com.branelor.reno610.R;

/** Binding of message_item: a message's author, text, files and time. */
public class MessageItemBinding extends SimpleBinding {
    public final View root;
    public final TextView author;
    public final TextView content;
    public final TextView timestamp;
    public final RecyclerView attachments;

    public MessageItemBinding(View root) {
        super(null, root, 0);
        this.root = root;
        this.author = root.findViewById(R.id.author);
        this.content = root.findViewById(R.id.content);
        this.timestamp = root.findViewById(R.id.timestamp);
        // Has no adapter here; MessagesAdapter sets a new AttachmentsAdapter on it at each bind.
        this.attachments = root.findViewById(R.id.attachments);
    }
}
