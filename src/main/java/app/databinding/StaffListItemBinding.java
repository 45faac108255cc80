/*
 * One binding class serves both layouts, because inflate takes the layout id. setMember stores the
 * member and marks a change, and bind writes the name and the title joined with the department.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.media.staff.ui.model.StaffMemberUI;
import com.branelor.reno610.R;

import app.ui.SimpleBinding;

/**
 * Binding of staff_list_item, and of staff_detail_bottom_sheet over its contacts: a member's name,
 * title and department.
 */
public class StaffListItemBinding extends SimpleBinding {
    public final TextView name;
    public final TextView title;
    public final RecyclerView contacts;
    private StaffMemberUI member;

    /**
     * contacts is null in a layout that has no view with that id.
     */
    public StaffListItemBinding(Object component, View root) {
        super(component, root, 0);
        this.name = root.findViewById(R.id.name);
        this.title = root.findViewById(R.id.title);
        this.contacts = root.findViewById(R.id.contacts);
    }

    /**
     * Never attaches to the parent, since a RecyclerView adds its rows itself.
     */
    public static StaffListItemBinding inflate(LayoutInflater inflater, int layout, ViewGroup parent) {
        return DataBindingUtil.inflate(inflater, layout, parent, false);
    }

    public StaffMemberUI getMember() {
        return member;
    }

    public void setMember(StaffMemberUI member) {
        this.member = member;
        changed(1);
    }

    @Override
    protected void bind(long flags) {
        if (member == null) return;
        name.setText(member.getFullName());
        String department = member.getDepartment();
        // An empty department shows the title alone; title Teacher with department Math shows
        // "Teacher · Math". The department must be non-null, since isEmpty is called on it.
        title.setText(department.isEmpty() ? member.getTitle() : member.getTitle() + " · " + department);
    }
}
