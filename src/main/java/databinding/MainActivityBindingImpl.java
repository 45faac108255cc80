/*
 * Builds the main screen's binding. A static table maps each view id to a slot, and mapBindings
 * fills six slots from the root. The private constructor casts slots 1 to 5 into the fields,
 * clears the root's tag, sets its own root tag and invalidates everything once.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.branelor.reno610.R;

public class MainActivityBindingImpl extends MainActivityBinding {
    /**
     * These slot numbers match the casts below. Slot 0 is the root, which is why mapBindings gets
     * a count of six.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.title, 1);
        viewsWithIds.put(R.id.loading, 2);
        viewsWithIds.put(R.id.welcome_back_view, 3);
        viewsWithIds.put(R.id.settings_button, 4);
        viewsWithIds.put(R.id.classes_button, 5);
    }

    public MainActivityBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 6, null, viewsWithIds));
    }

    private MainActivityBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (TextView) bindings[1], (ProgressBar) bindings[2], (TextView) bindings[3], (Button) bindings[4], (Button) bindings[5]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
