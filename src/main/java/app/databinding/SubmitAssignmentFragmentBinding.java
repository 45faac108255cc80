/*
 * Finds the submit assignment screen's thirteen views by id under the root and holds them for
 * other code to fill and wire up; nothing is bound here. The texts show the assignment and its
 * details, with an expand arrow by the instructions. Below them are the attachment list with its
 * add button, the content field with the submit button, and a message field with a send button.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branelor.reno610.R;

import app.ui.SimpleBinding;

/**
 * Binding of submit_assignment_fragment: the assignment over the user's work on it and the
 * button that turns it in.
 */
public class SubmitAssignmentFragmentBinding extends SimpleBinding {
    public final TextView title;
    public final TextView dueDate;
    public final TextView status;
    public final TextView teacher;
    public final TextView statistics;
    public final TextView instructions;
    public final View expandArrow;
    public final RecyclerView attachments;
    public final Button addAttachment;
    public final EditText content;
    public final Button submitButton;
    public final EditText message;
    public final Button sendButton;

    /**
     * Each field is null when the layout has no view with that id; findViewById searches the whole
     * tree under root.
     */
    public SubmitAssignmentFragmentBinding(Object component, View root) {
        super(component, root, 0);
        this.title = root.findViewById(R.id.title);
        this.dueDate = root.findViewById(R.id.due_date);
        this.status = root.findViewById(R.id.status);
        this.teacher = root.findViewById(R.id.teacher);
        this.statistics = root.findViewById(R.id.statistics);
        this.instructions = root.findViewById(R.id.instructions);
        this.expandArrow = root.findViewById(R.id.expand_arrow);
        this.attachments = root.findViewById(R.id.attachments);
        this.addAttachment = root.findViewById(R.id.add_attachment);
        this.content = root.findViewById(R.id.content);
        this.submitButton = root.findViewById(R.id.submit_button);
        this.message = root.findViewById(R.id.message);
        this.sendButton = root.findViewById(R.id.send_button);
    }
}
