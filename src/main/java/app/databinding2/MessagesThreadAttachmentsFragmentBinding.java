/*
 * Finds the list of a thread's attachments by id under the root. The list is null if the layout
 * has no view with that id, and nothing is bound here.
 */
package app.databinding2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.SimpleBinding;

import com.branelor.reno610.R;

/** Binding of messages_thread_attachments_fragment: the files sent in a thread. */
public class MessagesThreadAttachmentsFragmentBinding extends SimpleBinding {
    public final RecyclerView attachments;

    public MessagesThreadAttachmentsFragmentBinding(Object component, View root) {
        super(component, root, 0);
        this.attachments = root.findViewById(R.id.attachments);
    }
}
