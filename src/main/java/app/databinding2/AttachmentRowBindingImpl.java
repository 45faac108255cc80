/*
 * Binds a RecipientUI into a row: the avatar is loaded from the recipient's avatar URL and full
 * name with two fixed color resources, the detail text comes from the role, and the title shows
 * the full name. Dirty bits work as in the attachment bindings: setItem sets bit 1 and
 * invalidateAll sets bit 2. executeBindings clears them under the lock and rebinds only when one
 * of them was set and the item is present.
 */
package app.databinding2;

import app.ui.BindingAdaptersKt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.model.RecipientUI;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branelor.reno610.R;

public class AttachmentRowBindingImpl extends AttachmentRowBinding {
    public long dirtyFlags;
    /**
     * The detail view has no field in the abstract class, so this subclass keeps it from slot 3 of
     * the mapped views.
     */
    public final TextView tvDetail;

    public AttachmentRowBindingImpl(DataBindingComponent bindingComponent, View view) {
        // There is no id map, so all four slots (root, icon, title, detail) are filled only from
        // views carrying binding tags.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private AttachmentRowBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (ImageView) objArr[1], (TextView) objArr[2]);
        // Starting at -1 marks every bit dirty; the synchronized write below then leaves only the
        // invalidate bit 2.
        this.dirtyFlags = -1;
        this.ivIcon.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        TextView textView = (TextView) objArr[3];
        this.tvDetail = textView;
        textView.setTag(null);
        this.tvTitle.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            long j = this.dirtyFlags;
            return j != 0;
        }
    }

    @Override
    public void executeBindings() {
        long j;
        String str;
        String str2;
        int i;
        int i2;
        int i3;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RecipientUI recipientUI = this.item;
        // A null item has zero colors and role, and null strings, so nothing is bound for it.
        if (((j & 3) == 0 || recipientUI == null) ? false : true) {
            str2 = recipientUI.getAvatarUrl();
            str = recipientUI.getFullName();
            i3 = recipientUI.getRole();
            i2 = R.color.purpleEggplant;
            i = R.color.tan10;
        } else {
            i3 = 0;
            i2 = 0;
            i = 0;
            str = null;
            str2 = null;
        }
        // Unlike the first check, this one also needs a non-null item, so after setItem(null) the
        // row's views keep their previous content.
        if ((j & 3) != 0 && recipientUI != null) {
            BindingAdaptersKt.loadAvatar(this.ivIcon, str2, str, null, i, i2);
            // role is used as a string resource id, so a zero role has no text.
            if (i3 != 0) this.tvDetail.setText(i3);
            else this.tvDetail.setText(null);
            TextViewBindingAdapter.setText(this.tvTitle, str);
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void setItem(RecipientUI recipientUI) {
        this.item = recipientUI;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }
}
