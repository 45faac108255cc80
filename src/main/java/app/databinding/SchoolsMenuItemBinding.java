/*
 * Declares a school row's binding: the name text, plus the school and view model that subclasses
 * store through the two abstract setters and use to draw the row and handle a pick.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import app.ui.SimpleBinding;

import app.organization.model.OrganizationInfo;
import app.schools.SchoolsMenuViewModel;

/**
 * Binding of schools_menu_item: a school to pick.
 */
public abstract class SchoolsMenuItemBinding extends SimpleBinding {
    public final TextView name;
    protected OrganizationInfo mSchool;
    protected SchoolsMenuViewModel mViewModel;

    protected SchoolsMenuItemBinding(Object component, View root, int localFieldCount, TextView name) {
        super(component, root, localFieldCount);
        this.name = name;
    }

    public abstract void setSchool(OrganizationInfo school);

    public abstract void setViewModel(SchoolsMenuViewModel viewModel);
}
