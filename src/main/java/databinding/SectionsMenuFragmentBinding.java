/*
 * Declares the views of the sections menu screen and a view model slot for subclasses to fill. The
 * implementation passes in the button and the recycler through the constructor and decides in
 * setViewModel how a new model is stored.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import app.ui.SimpleBinding;

import androidx.recyclerview.widget.RecyclerView;

import sections.SectionsMenuViewModel;

/**
 * Binding of sections_menu_fragment: the menu button and the list of sections.
 */
public abstract class SectionsMenuFragmentBinding extends SimpleBinding {
    public final Button menuButton;
    public final RecyclerView sectionsRecycler;
    /**
     * Set by the implementation's setViewModel; getViewModel returns null before that call.
     */
    protected SectionsMenuViewModel mViewModel;

    protected SectionsMenuFragmentBinding(Object component, View root, int localFieldCount,
                                          Button menuButton, RecyclerView sectionsRecycler) {
        super(component, root, localFieldCount);
        this.menuButton = menuButton;
        this.sectionsRecycler = sectionsRecycler;
    }

    public abstract void setViewModel(SectionsMenuViewModel viewModel);

    public SectionsMenuViewModel getViewModel() {
        return mViewModel;
    }
}
