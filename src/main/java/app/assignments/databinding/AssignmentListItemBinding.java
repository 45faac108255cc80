/*
 * Holds the views of one assignment row and fills them from the AssignmentUI and
 * AssignmentsListViewModel set on it. Only setAssignment reports a change, through changed(1).
 * setViewModel and setUser just store their value, so a view model set after the assignment is
 * used only when bind next runs. bind fills the title, due date, status, instructions and
 * attachments, and only when both the assignment and the view model are present.
 */
package app.assignments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.branelor.reno610.R;

import app.assignment.model.AssignmentUI;
import app.assignments.ui.AssignmentsListViewModel;
import app.auth.model.UserInfo;
import app.ui.SimpleBinding;
import app.views.AttachmentsView;
import app.views.ExpandableTextView;

/**
 * Binding of assignment_list_item: an assignment's title, due date, status, instructions and
 * attachments, with the button that shows more or less of them.
 */
public class AssignmentListItemBinding extends SimpleBinding {
    public final TextView title;
    public final TextView dueDate;
    public final TextView status;
    public final ExpandableTextView description;
    public final AttachmentsView attachments;
    public final Button button;
    private AssignmentUI assignment;
    private AssignmentsListViewModel viewModel;
    private UserInfo user;

    public AssignmentListItemBinding(Object component, View root) {
        super(component, root, 0);
        this.title = root.findViewById(R.id.title);
        this.dueDate = root.findViewById(R.id.due_date);
        this.status = root.findViewById(R.id.status);
        this.description = root.findViewById(R.id.description);
        this.attachments = root.findViewById(R.id.attachments);
        this.button = root.findViewById(R.id.button);
    }

    /**
     * Goes through DataBindingUtil, so the registered mapper builds the binding for
     * assignment_list_item. attachToParent has the same meaning as in LayoutInflater.inflate.
     */
    public static AssignmentListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.assignment_list_item, parent, attachToParent);
    }

    public AssignmentUI getAssignment() {
        return assignment;
    }

    public void setAssignment(AssignmentUI assignment) {
        this.assignment = assignment;
        // Reports field 1 as changed so the row is rebound with the new assignment; the other
        // setters report nothing.
        changed(1);
    }

    public AssignmentsListViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(AssignmentsListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    @Override
    protected void bind(long flags) {
        // If either value is missing, the views keep what they last showed, which in a reused row
        // is the previous assignment.
        if (assignment != null && viewModel != null) {
            title.setText(assignment.getTitle());
            dueDate.setText(assignment.getDueDate());
            // The view model's mapper turns the submission into the status text, so every row of
            // one list uses the same wording.
            status.setText(viewModel.getMapper().statusText(assignment.getSubmission()));
            description.setText(assignment.getInstructions());
            attachments.setAttachments(assignment.getAttachments());
        }
    }
}
