/*
 * Looks up by id the classes menu screen's two back buttons, the row of ward buttons and the class
 * list, once at construction. setViewModel keeps the ClassMenuViewModel without reporting a
 * change, so setting it causes no redraw.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.branelor.reno610.R;

import app.injection.ClassMenuViewModel;
import app.ui.SimpleBinding;

/**
 * Binding of classes_menu_fragment: the way back, a button per ward and the ward's classes.
 */
public class ClassesMenuFragmentBinding extends SimpleBinding {
    public final Button backButton;
    public final Button backToVisionboardButton;
    /**
     * A LinearLayout, so ward buttons are added as child views rather than through an adapter.
     */
    public final LinearLayout wards;
    public final RecyclerView classesRecyclerView;
    private ClassMenuViewModel viewModel;

    public ClassesMenuFragmentBinding(Object component, View root) {
        super(component, root, 0);
        this.backButton = root.findViewById(R.id.back_button);
        this.backToVisionboardButton = root.findViewById(R.id.back_to_visionboard_button);
        this.wards = root.findViewById(R.id.wards);
        this.classesRecyclerView = root.findViewById(R.id.classes_recycler_view);
    }

    public void setViewModel(ClassMenuViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
