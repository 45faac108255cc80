/*
 * Declares the binding for a message thread screen. It keeps the chip group, compose box, root
 * layout, text field, two recycler views and toolbar. It also exposes three variables, the current
 * tab, the selected chip and a MessagesThreadViewModel, which a subclass binds through the
 * abstract setters. The tab and chip are boxed Integers, so null is a possible value.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.rooms.message_thread.ui.MessagesThreadViewModel;
import com.branelor.rooms.message_thread.ui.sender_box.SenderCenterBox;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;

public abstract class MessageThreadBinding extends ViewDataBinding {
    public Integer currentTab;
    public Integer selectedChip;
    public MessagesThreadViewModel vm;
    public final ChipGroup chipGroup;
    public final SenderCenterBox composeBox;
    public final ConstraintLayout rootLayout;
    public final AppCompatEditText editText;
    public final RecyclerView recyclerView;
    public final RecyclerView secondaryRecyclerView;
    public final Toolbar toolbar;

    /**
     * The app bar, both barriers and the AppCompatTextView are accepted but not kept in fields.
     */
    public MessageThreadBinding(Object obj, View view, int i, AppBarLayout appBarLayout, Barrier barrier, ChipGroup chipGroup2, SenderCenterBox senderCenterBox, ConstraintLayout constraintLayout, AppCompatEditText appCompatEditText, RecyclerView recyclerView, RecyclerView recyclerView2, AppCompatTextView appCompatTextView, Toolbar toolbar, Barrier barrier2) {
        super(obj, view, i);
        this.chipGroup = chipGroup2;
        this.composeBox = senderCenterBox;
        this.rootLayout = constraintLayout;
        this.editText = appCompatEditText;
        this.recyclerView = recyclerView;
        this.secondaryRecyclerView = recyclerView2;
        this.toolbar = toolbar;
    }

    public abstract void setCurrentTab(Integer num);

    public abstract void setSelectedChip(Integer num);

    public abstract void setVm(MessagesThreadViewModel messagesThreadViewModel);
}
