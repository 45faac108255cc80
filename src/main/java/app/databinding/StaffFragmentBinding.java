/*
 * Finds the staff screen's views by id under the root: the search field, the department filter
 * button, the empty list text and the member list. Nothing is bound to them here, and each view is
 * null if the layout has no view with its id.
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
 * Binding of staff_fragment: the search, the department filter and the members.
 */
public class StaffFragmentBinding extends SimpleBinding {
    public final EditText search;
    public final Button filterLabel;
    public final TextView emptyView;
    public final RecyclerView staffList;

    public StaffFragmentBinding(Object component, View root) {
        super(component, root, 0);
        this.search = root.findViewById(R.id.search);
        this.filterLabel = root.findViewById(R.id.filter_label);
        this.emptyView = root.findViewById(R.id.empty_view);
        this.staffList = root.findViewById(R.id.staff_list);
    }
}
