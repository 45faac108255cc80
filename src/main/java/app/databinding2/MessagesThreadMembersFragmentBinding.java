/*
 * Finds the toolbar and the member list by id under the root and holds them for other code to
 * fill. Nothing is bound here, and either view is null if the layout has no view with its id.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.SimpleBinding;

import com.branelor.reno610.R;

/** Binding of messages_thread_members_fragment: the toolbar over the thread's members. */
public class MessagesThreadMembersFragmentBinding extends SimpleBinding {
    public final Toolbar toolbar;
    public final RecyclerView membersList;

    public MessagesThreadMembersFragmentBinding(Object component, View root) {
        super(component, root, 0);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.membersList = root.findViewById(R.id.members_list);
    }
}
