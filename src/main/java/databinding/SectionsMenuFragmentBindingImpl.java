/*
 * Builds the sections menu binding from an inflated root, finding its two views by id and keeping
 * the view model it is given.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.reno610.R;

import sections.SectionsMenuViewModel;

public class SectionsMenuFragmentBindingImpl extends SectionsMenuFragmentBinding {
    /**
     * Maps each view id to its slot in the array mapBindings returns: the menu button to 1 and the
     * recycler to 2, the indices the private constructor casts, while slot 0 holds the root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.menu_button, 1);
        viewsWithIds.put(R.id.sections_recycler, 2);
    }

    public SectionsMenuFragmentBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 3, null, viewsWithIds));
    }

    private SectionsMenuFragmentBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (Button) bindings[1], (RecyclerView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(SectionsMenuViewModel viewModel) {
        this.mViewModel = viewModel;
    }

}
