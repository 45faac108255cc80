/*
 * Holds the assignments screen's two status filter buttons, its list and its empty text, each
 * found by id once at construction. AssignmentsListFragment sets the adapter, the click listeners
 * and the empty text's visibility itself; this class binds no data.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branelor.reno610.R;

import app.ui.SimpleBinding;

/**
 * Binding of assignments_list_fragment: the status filter over the list, or its empty text.
 */
public class AssignmentsListFragmentBinding extends SimpleBinding {
    public final Button needsAction;
    public final Button turnedIn;
    public final RecyclerView assignments;
    public final TextView emptyText;

    public AssignmentsListFragmentBinding(Object component, View root) {
        super(component, root, 0);
        this.needsAction = root.findViewById(R.id.needs_action);
        this.turnedIn = root.findViewById(R.id.turned_in);
        this.assignments = root.findViewById(R.id.assignments);
        this.emptyText = root.findViewById(R.id.empty_text);
    }
}
