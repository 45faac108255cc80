/*
 * Builds the message thread screen's binding by finding each view by id under the root and passing
 * the views to MessageThreadBinding, with null in the two slots no view fills. The three setters
 * only store the current tab, the selected chip and the view model, and no rebind follows.
 * executeBindings writes nothing, invalidateAll does nothing, and hasPendingBindings is always
 * false.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.reno610.R;
import com.branelor.rooms.message_thread.ui.MessagesThreadViewModel;
import com.branelor.rooms.message_thread.ui.sender_box.SenderCenterBox;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;

/** Binding of messages_thread_fragment; its views are looked up once, and no variable is bound. */
public class MessageThreadBindingImpl extends MessageThreadBinding {

    public MessageThreadBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.app_bar), null,
                (ChipGroup) root.findViewById(R.id.chip_group), (SenderCenterBox) root.findViewById(R.id.compose_box),
                (ConstraintLayout) root.findViewById(R.id.root_layout), (AppCompatEditText) root.findViewById(R.id.edit_text),
                (RecyclerView) root.findViewById(R.id.recycler_view), (RecyclerView) root.findViewById(R.id.secondary_recycler_view),
                (AppCompatTextView) root.findViewById(R.id.thread_name), (Toolbar) root.findViewById(R.id.toolbar), null);
        // Tagging the root with this binding lets DataBindingUtil find the binding from the view.
        root.setTag(R.id.dataBinding, this);
    }

    @Override
    public void setCurrentTab(Integer num) {
        currentTab = num;
    }

    @Override
    public void setSelectedChip(Integer num) {
        selectedChip = num;
    }

    @Override
    public void setVm(MessagesThreadViewModel messagesThreadViewModel) {
        vm = messagesThreadViewModel;
    }

    /**
     * Setting a variable by id is refused; values come in only through the typed setters.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
