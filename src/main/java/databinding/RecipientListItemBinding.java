/*
 * A recipient row. The constructor finds the name and role texts and sets one click listener that
 * passes the current item to the view model's selectRecipient. inflate calls LayoutInflater and
 * this constructor directly, with a null component, instead of going through DataBindingUtil.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.SimpleBinding;
import app.ui.model.RecipientUI;

import com.branelor.reno610.R;
import com.branelor.rooms.message_thread.ui.MessagesThreadViewModel;

/** A recipient offered for a new thread: their name and role; a tap picks them. */
public class RecipientListItemBinding extends SimpleBinding {
    public final TextView name;
    public final TextView role;
    private RecipientUI item;
    private MessagesThreadViewModel viewModel;

    public RecipientListItemBinding(Object component, View root) {
        super(component, root, 0);
        name = root.findViewById(R.id.name);
        role = root.findViewById(R.id.role);
        // The listener reads item and viewModel when tapped, so it picks whatever item the row
        // holds at that moment.
        root.setOnClickListener(v -> viewModel.selectRecipient(item));
    }

    public static RecipientListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new RecipientListItemBinding(null, inflater.inflate(R.layout.recipient_list_item, parent, attachToParent));
    }

    public RecipientUI getItem() {
        return item;
    }

    public void setItem(RecipientUI item) {
        this.item = item;
        changed(1);
    }

    public MessagesThreadViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(MessagesThreadViewModel viewModel) {
        // There is no changed call here, since bind reads no view model.
        this.viewModel = viewModel;
    }

    @Override
    protected void bind(long flags) {
        // A null item leaves both texts as they were.
        if (item == null) return;
        // Leading and trailing whitespace in the full name is dropped before it is shown.
        name.setText(item.getFullName().trim());
        role.setText(item.getRole());
    }
}
