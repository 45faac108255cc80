package messages.list.databinding;

import android.view.View;

/**
 * Binding of messages_list_group_item: a thread of three or more in the inbox, bound as a thread
 * of the single-message layout is.
 */
public class MessagesListGroupItemBinding extends MessagesListItemBinding {
    /**
     * Adds nothing, so the group layout needs the same ids as messages_list_item.
     */
    public MessagesListGroupItemBinding(Object component, View root) {
        super(component, root);
    }
}
