/*
 * Declares the school menu screen's binding: the school list, the subscribe and done buttons and
 * the hint text. The subclass finds these views and hands them in. It also declares the view model
 * that setViewModel stores for subclasses to use.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.ui.SimpleBinding;

import androidx.recyclerview.widget.RecyclerView;

import app.schools.SchoolsMenuViewModel;

/**
 * Binding of schools_menu_fragment: the schools, the subscribe and done buttons and the hint that
 * points at the subscribe button.
 */
public abstract class SchoolsMenuFragmentBinding extends SimpleBinding {
    public final RecyclerView rvSchools;
    public final Button btnSubscribeSchools;
    public final Button btnDone;
    public final TextView tvOnboardingTap;
    protected SchoolsMenuViewModel mViewModel;

    /**
     * localFieldCount goes to SimpleBinding unchanged; the views passed in must come from this
     * same root.
     */
    protected SchoolsMenuFragmentBinding(Object component, View root, int localFieldCount, RecyclerView rvSchools,
                                         Button btnSubscribeSchools, Button btnDone, TextView tvOnboardingTap) {
        super(component, root, localFieldCount);
        this.rvSchools = rvSchools;
        this.btnSubscribeSchools = btnSubscribeSchools;
        this.btnDone = btnDone;
        this.tvOnboardingTap = tvOnboardingTap;
    }

    public abstract void setViewModel(SchoolsMenuViewModel viewModel);
}
