package messages.list.databinding;

import android.view.View;
import android.widget.TextView;

import app.ui.SimpleBinding;

import com.branelor.reno610.R;

import messages.list.models.MessageUI;
import messages.list.ui.MessagesListViewModel;

/**
 * Binding of messages_list_group_item: a thread of three or more in the inbox, by its members, its last message and
 * its time, with the count of unread messages; a tap opens it.
 */
public class MessagesListGroupItemBinding extends SimpleBinding {
    public final TextView title;
    public final TextView unread;
    public final TextView date;
    public final TextView content;
    private MessageUI messageUI;
    private MessagesListViewModel viewModel;

    public MessagesListGroupItemBinding(Object component, View root) {
        super(component, root, 0);
        this.title = root.findViewById(R.id.title);
        this.unread = root.findViewById(R.id.unread);
        this.date = root.findViewById(R.id.date);
        this.content = root.findViewById(R.id.content);
    }

    public MessageUI getMessageUI() {
        return messageUI;
    }

    public MessagesListViewModel getViewModel() {
        return viewModel;
    }

    public void setMessageUI(MessageUI messageUI) {
        this.messageUI = messageUI;
        changed(1);
    }

    public void setViewModel(MessagesListViewModel viewModel) {
        this.viewModel = viewModel;
        changed(2);
    }

    @Override
    protected void bind(long flags) {
        if (messageUI == null) return;
        title.setText(messageUI.getTitle());
        content.setText(messageUI.getContent());
        date.setText(messageUI.getSentAt());
        unread.setText(messageUI.isRead() ? "" : String.valueOf(Math.max(1, messageUI.getUnreadCount())));
        getRoot().setOnClickListener(view -> viewModel.openThread(messageUI));
    }
}
