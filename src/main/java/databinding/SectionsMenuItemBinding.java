/*
 * Declares one row of the sections menu: its icon and name views, the section it shows and the
 * view model that receives a tap. Subclasses decide how each setter stores its value.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.SimpleBinding;

import app.organization.model.NotificationEvent;
import sections.SectionsMenuViewModel;

/**
 * Binding of sections_menu_item: one section's icon and name.
 */
public abstract class SectionsMenuItemBinding extends SimpleBinding {
    public final ImageView icon;
    public final TextView name;
    /**
     * The section this row shows; null until setSection runs.
     */
    protected NotificationEvent mSection;
    protected SectionsMenuViewModel mViewModel;

    protected SectionsMenuItemBinding(Object component, View root, int localFieldCount, ImageView icon,
                                      TextView name) {
        super(component, root, localFieldCount);
        this.icon = icon;
        this.name = name;
    }

    public abstract void setSection(NotificationEvent section);

    public NotificationEvent getSection() {
        return mSection;
    }

    public abstract void setViewModel(SectionsMenuViewModel viewModel);

    public SectionsMenuViewModel getViewModel() {
        return mViewModel;
    }
}
