/*
 * Holds a notification row's date and message views and fills them from the notification that was
 * set last. setNotification stores the notification and passes flag 1 to SimpleBinding's changed.
 * bind then copies the date and message into the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.branelor.reno610.R;

import app.notifications.model3.Notification;
import app.ui.SimpleBinding;

/**
 * Binding of notifications_list_item: a notification's date and message.
 */
public class NotificationsListItemBinding extends SimpleBinding {
    public final TextView date;
    public final TextView message;
    private Notification notification;

    public NotificationsListItemBinding(Object component, View root) {
        super(component, root, 0);
        this.date = root.findViewById(R.id.date);
        this.message = root.findViewById(R.id.message);
    }

    /**
     * DataBindingUtil inflates the layout and returns the binding it builds for it.
     */
    public static NotificationsListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.notifications_list_item, parent, attachToParent);
    }

    public Notification getNotification() {
        return notification;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
        changed(1);
    }

    @Override
    protected void bind(long flags) {
        // A null notification leaves the texts as they were, so a reused row keeps its old values
        // until a new notification is set.
        if (notification != null) {
            date.setText(notification.getDate());
            message.setText(notification.getMessage());
        }
    }
}
