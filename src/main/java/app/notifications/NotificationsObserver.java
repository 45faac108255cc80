/*
 * Routes LiveData updates to a NotificationsFragment, and kind picks the handler. With kind 0 a
 * paged notification list is pushed into the fragment's adapter. With kind 1 the view model
 * refreshes when a NOTIFICATIONS event arrives. Any other kind treats the value as a Resource and
 * toggles list versus empty-text visibility. Each branch reads fragment.adapter at call time, so
 * the adapter must be assigned before updates arrive. The Resource branch shows content based on
 * whatever list the adapter currently holds.
 */
package app.notifications;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import androidx.paging.PagedList;

import com.branelor.media.notifications.ui.NotificationsFragment;

import notificationsbinding.FragmentNotificationsBinding;

import app.organization.model.NotificationEvent;
import app.organization.model.NotificationType;

import java.util.Collection;

import app.network.resource.Resource;
import app.notifications.model3.Notification;

import kotlin.jvm.internal.Intrinsics;

// Handles one of the fragment's observed streams, chosen by kind.
public final class NotificationsObserver implements Observer {
    /**
     * Only 0 and 1 have their own branches, and every other value reaches the default branch,
     * which casts the update to Resource.
     */
    public final int kind;
    public final NotificationsFragment fragment;

    public NotificationsObserver(NotificationsFragment notificationsFragment, int n) {
        this.kind = n;
        this.fragment = notificationsFragment;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            case 0: {
                PagedList<Notification> notificationItems = (PagedList<Notification>)object;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                NotificationsAdapter notificationAdapter = this.fragment.adapter;
                if (notificationAdapter != null) {
                    notificationAdapter.submitList(notificationItems);
                    return;
                }
                // This Kotlin helper always throws, and the throw null only satisfies Java's flow
                // analysis.
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            case 1: {
                NotificationEvent notificationEvent = (NotificationEvent)object;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // Events of any other type are ignored and trigger no refresh.
                if (notificationEvent.getType() != NotificationType.NOTIFICATIONS) return;
                this.fragment.getViewModel().refresh();
                return;
            }
            default: {
                Resource resource = (Resource)object;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // Loading states leave visibility unchanged, and only non-Loading resources update
                // it.
                if (resource instanceof Resource.Loading) return;
                ViewGroup listContainer = ((FragmentNotificationsBinding)this.fragment.getBinding()).listContainer;
                NotificationsAdapter notificationAdapter = this.fragment.adapter;
                if (notificationAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                Collection collection = notificationAdapter.getCurrentList();
                // Example: a null or empty current list gives hasItems false and hides
                // listContainer with GONE.
                boolean hasItems = collection != null && !collection.isEmpty();
                listContainer.setVisibility(hasItems ? View.VISIBLE : View.GONE);
                TextView textView = ((FragmentNotificationsBinding)this.fragment.getBinding()).emptyText;
                NotificationsAdapter notificationAdapter2 = this.fragment.adapter;
                if (notificationAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                Collection collection2 = notificationAdapter2.getCurrentList();
                boolean hasItems2 = collection2 != null && !collection2.isEmpty();
                // This mirrors the container: with 3 items the empty text is GONE, and with 0
                // items it is VISIBLE.
                textView.setVisibility(hasItems2 ? View.GONE : View.VISIBLE);
                return;
            }
        }
    }
}
