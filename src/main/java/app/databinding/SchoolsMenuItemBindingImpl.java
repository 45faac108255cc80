/*
 * Binds a school row. The name view is mapped by id, and setSchool stores the school and marks
 * flag 1 so that bind writes its name. A tap on the row goes back one screen and makes the school
 * both the selected and the default one through the view model's repository. A tap before both the
 * school and the view model are set does nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.navigation.Navigation;

import com.branelor.reno610.R;

import app.organization.model.OrganizationInfo;
import app.schools.SchoolsMenuViewModel;

public class SchoolsMenuItemBindingImpl extends SchoolsMenuItemBinding {
    /**
     * Slot 1 is the name view. Slot 0 is the root, so two slots are asked for.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.name, 1);
    }

    public SchoolsMenuItemBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 2, null, viewsWithIds));
    }

    private SchoolsMenuItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Picking a school goes back, then makes it the selected and the saved default school; the
        // section it selects may then open over the menu.
        root.setOnClickListener(view -> {
            // The fields are read when the tap happens, so a row reused for another school picks
            // the school it shows now.
            if (mViewModel != null && mSchool != null) {
                Navigation.findNavController(view).navigateUp();
                mViewModel.getRepository().selectSchool(mSchool.getId());
                mViewModel.getRepository().setDefaultSchool(mSchool.getId());
            }
        });
        invalidateAll();
    }

    @Override
    public void setSchool(OrganizationInfo school) {
        this.mSchool = school;
        changed(1);
    }

    @Override
    public void setViewModel(SchoolsMenuViewModel viewModel) {
        // Unlike setSchool, this marks no change, since the name does not depend on the view
        // model.
        this.mViewModel = viewModel;
    }

    @Override
    protected void bind(long flags) {
        // Only flag 1, which setSchool sets, redraws the name; a null school clears it.
        if ((flags & 1) != 0) {
            name.setText(mSchool == null ? null : mSchool.getName());
        }
    }
}
