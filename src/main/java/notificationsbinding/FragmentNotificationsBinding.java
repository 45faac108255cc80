/*
 * Finds the notification screen's refresh container, its list and its empty-list text under the
 * given root, each once by id.
 */
package notificationsbinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.SimpleBinding;

/**
 * Binding of fragment_notifications: the pulled-to-refresh list, or the text of an empty one.
 */
public class FragmentNotificationsBinding extends SimpleBinding {
    public final SwipeRefreshLayout listContainer;
    public final RecyclerView recyclerView;
    public final TextView emptyText;

    public FragmentNotificationsBinding(Object component, View root) {
        super(component, root, 0);
        // The ids are reached through the fully named R class because this package does not import
        // R. An id missing from the layout leaves its field null.
        this.listContainer = root.findViewById(com.branelor.reno610.R.id.list_container);
        this.recyclerView = root.findViewById(com.branelor.reno610.R.id.recycler_view);
        this.emptyText = root.findViewById(com.branelor.reno610.R.id.empty_text);
    }
}
