/*
 * Finds the school menu screen's views with mapBindings and the id map below, and passes them to
 * the base binding. The view model is only stored; nothing is drawn from it here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.reno610.R;

import app.schools.SchoolsMenuViewModel;

public class SchoolsMenuFragmentBindingImpl extends SchoolsMenuFragmentBinding {
    /**
     * Ids map to slots 1 to 4 of the mapped array. Slot 0 is the root, so five slots are asked
     * for.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.rv_schools, 1);
        viewsWithIds.put(R.id.btn_subscribe_schools, 2);
        viewsWithIds.put(R.id.btn_done, 3);
        viewsWithIds.put(R.id.tv_onboarding_tap, 4);
    }

    public SchoolsMenuFragmentBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 5, null, viewsWithIds));
    }

    private SchoolsMenuFragmentBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (RecyclerView) bindings[1], (Button) bindings[2], (Button) bindings[3],
                (TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(SchoolsMenuViewModel viewModel) {
        // Storing the view model asks for no rebind.
        this.mViewModel = viewModel;
    }

}
