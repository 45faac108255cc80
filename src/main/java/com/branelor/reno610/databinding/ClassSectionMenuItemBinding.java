/*
 * Shows one tab of a class section menu: bind copies the icon, name and badge count from the menu
 * item, and a tap asks the view model to select that tab. Only setMenu calls changed; setViewModel
 * just stores the reference that the click handler reads later.
 */
package com.branelor.reno610.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.branelor.reno610.R;

import app.classmenu.ClassSectionMenuUI;
import app.classsection.ui.ClassSectionMenuViewModel;
import app.ui.SimpleBinding;

/**
 * Binding of class_section_menu_item: a tab's icon, name and unread count; a tap opens the tab.
 */
public class ClassSectionMenuItemBinding extends SimpleBinding {
    public final ImageView icon;
    public final TextView name;
    public final TextView badge;
    private ClassSectionMenuUI menu;
    private ClassSectionMenuViewModel viewModel;

    public ClassSectionMenuItemBinding(Object component, View root) {
        super(component, root, 0);
        this.icon = root.findViewById(R.id.icon);
        this.name = root.findViewById(R.id.name);
        this.badge = root.findViewById(R.id.badge);
        root.setOnClickListener(view -> {
            // Taps made before both the view model and the menu item are set do nothing.
            if (viewModel != null && menu != null) viewModel.selectTab(menu);
        });
    }

    public static ClassSectionMenuItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.class_section_menu_item, parent, attachToParent);
    }

    public void setMenu(ClassSectionMenuUI menu) {
        this.menu = menu;
        changed(1);
    }

    public ClassSectionMenuViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(ClassSectionMenuViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void bind(long flags) {
        // With no menu item set, bind leaves the views as they are.
        if (menu != null) {
            icon.setImageResource(menu.getIcon());
            name.setText(menu.getName());
            badge.setText(String.valueOf(menu.getBadgeCount()));
            // The count text is always written but hidden unless positive. For example, 0 gives
            // GONE, while 3 shows "3".
            badge.setVisibility(menu.getBadgeCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
