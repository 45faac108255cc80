package messages;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.SimpleBinding;

import com.branelor.reno610.R;

/** Binding of messages_thread_fragment: the thread's name and its members' button over its messages. */
public class MessagesThreadFragmentBinding extends SimpleBinding {
    public final TextView threadName;
    public final RecyclerView recyclerView;
    public final View membersButton;

    public MessagesThreadFragmentBinding(Object component, View root) {
        super(component, root, 0);
        this.threadName = root.findViewById(R.id.thread_name);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.membersButton = root.findViewById(R.id.members_button);
    }
}
