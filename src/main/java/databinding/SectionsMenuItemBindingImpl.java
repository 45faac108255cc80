/*
 * Binds one sections menu row. setSection stores the section and calls changed(1), bind writes the
 * section's name for flag 1, and a tap on the row hands the section to the view model.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.branelor.reno610.R;

import app.organization.model.NotificationEvent;
import sections.SectionsMenuViewModel;

public class SectionsMenuItemBindingImpl extends SectionsMenuItemBinding {
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.icon, 1);
        viewsWithIds.put(R.id.name, 2);
    }

    public SectionsMenuItemBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 3, null, viewsWithIds));
    }

    private SectionsMenuItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Reads both fields when the tap happens, so a row given a new section or its view model
        // after construction selects the current one; a tap before both are set does nothing.
        root.setOnClickListener(view -> {
            if (mViewModel != null && mSection != null) mViewModel.selectSection(mSection);
        });
        invalidateAll();
    }

    @Override
    public void setSection(NotificationEvent section) {
        this.mSection = section;
        changed(1);
    }

    @Override
    public void setViewModel(SectionsMenuViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    protected void bind(long flags) {
        if ((flags & 1) != 0) {
            // A null section clears the text instead of leaving the previous name.
            this.name.setText(mSection == null ? null : mSection.getName());
        }
    }
}
