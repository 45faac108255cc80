package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.branelor.reno610.R;

import app.ui.SimpleBinding;

/**
 * Binding of home_fragment: the school and user, the loading bar or the error, and the lists of
 * classes, assignments and menus.
 */
public class HomeFragmentBinding extends SimpleBinding {
    public final TextView school;
    public final TextView user;
    public final ProgressBar loading;
    public final TextView error;
    /**
     * classes, assignments and menus are LinearLayouts, so their rows go in as child views and are
     * never recycled.
     */
    public final LinearLayout classes;
    public final LinearLayout assignments;
    public final LinearLayout menus;

    /**
     * Every lookup runs once here; a field whose id the layout lacks stays null for the binding's
     * life.
     */
    public HomeFragmentBinding(Object component, View root) {
        super(component, root, 0);
        this.school = root.findViewById(R.id.school);
        this.user = root.findViewById(R.id.user);
        this.loading = root.findViewById(R.id.loading);
        this.error = root.findViewById(R.id.error);
        this.classes = root.findViewById(R.id.classes);
        this.assignments = root.findViewById(R.id.assignments);
        this.menus = root.findViewById(R.id.menus);
    }
}
