/*
 * Shows one class entry of the classes menu and selects that class on tap. The root's click
 * listener reads classMenu and viewModel only when tapped, so a reused row selects the class bound
 * to it last. A tap does nothing until both values are set. setClassMenu reports a change, and
 * bind then writes the name and the count.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.branelor.reno610.R;

import app.injection.ClassMenuViewModel;
import app.menu.ClassMenuItem;
import app.ui.SimpleBinding;

/**
 * Binding of classes_menu_item: a class and its unread count; a tap selects the class.
 */
public class ClassesMenuItemBinding extends SimpleBinding {
    public final TextView name;
    public final TextView badge;
    private ClassMenuItem classMenu;
    private ClassMenuViewModel viewModel;

    public ClassesMenuItemBinding(Object component, View root) {
        super(component, root, 0);
        this.name = root.findViewById(R.id.name);
        this.badge = root.findViewById(R.id.badge);
        root.setOnClickListener(view -> {
            if (viewModel != null && classMenu != null) viewModel.selectClass(classMenu);
        });
    }

    /**
     * Goes through DataBindingUtil, so the registered mapper builds this binding for
     * classes_menu_item.
     */
    public static ClassesMenuItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.classes_menu_item, parent, attachToParent);
    }

    public void setClassMenu(ClassMenuItem classMenu) {
        this.classMenu = classMenu;
        changed(1);
    }

    public void setViewModel(ClassMenuViewModel viewModel) {
        // Only stored, with no change reported; the click listener reads it when tapped.
        this.viewModel = viewModel;
    }

    @Override
    protected void bind(long flags) {
        if (classMenu != null) {
            name.setText(classMenu.getName());
            // The count is always written, but the badge shows only above zero: 3 shows "3", while
            // 0 hides the badge.
            badge.setText(String.valueOf(classMenu.getCount()));
            badge.setVisibility(classMenu.getCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
