/*
 * Declares a subscribe row's binding: a check box labelled with the school, plus the school and
 * view model that subclasses store and use. inflate returns the binding DataBindingUtil builds for
 * this layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import app.ui.SimpleBinding;

import androidx.databinding.DataBindingUtil;

import com.branelor.reno610.R;

import app.organization.model.OrganizationInfo;
import app.schools.SchoolsMenuViewModel;

/**
 * Binding of schools_menu_subscribe_item: a school to subscribe to or unsubscribe from.
 */
public abstract class SchoolsMenuSubscribeItemBinding extends SimpleBinding {
    public final CheckBox subscribed;
    protected OrganizationInfo mSchool;
    protected SchoolsMenuViewModel mViewModel;

    /**
     * The subclass finds the check box and hands it in.
     */
    protected SchoolsMenuSubscribeItemBinding(Object component, View root, int localFieldCount, CheckBox subscribed) {
        super(component, root, localFieldCount);
        this.subscribed = subscribed;
    }

    public static SchoolsMenuSubscribeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.schools_menu_subscribe_item, parent, attachToRoot);
    }

    public abstract void setSchool(OrganizationInfo school);

    public abstract void setViewModel(SchoolsMenuViewModel viewModel);
}
