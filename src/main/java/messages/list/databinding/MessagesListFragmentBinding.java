package messages.list.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.SimpleBinding;

import com.branelor.reno610.R;

/** Binding of messages_list_fragment: the class's threads, what a failed load says, and a new message's button. */
public class MessagesListFragmentBinding extends SimpleBinding {
    public final RecyclerView messages;
    public final TextView status;
    public final View newMessage;

    /**
     * Each view is found once by id; status shows a failed load's message and is emptied
     * otherwise.
     */
    public MessagesListFragmentBinding(Object component, View root) {
        super(component, root, 0);
        this.messages = root.findViewById(R.id.messages);
        this.status = root.findViewById(R.id.status);
        this.newMessage = root.findViewById(R.id.new_message);
    }
}
