/*
 * Loads the attachment's URL into the image view through loadFileIcon whenever setItem (dirty bit
 * 1) or invalidateAll (bit 2) has marked the binding. executeBindings reads and clears the flags
 * under the lock, so a setItem that arrives during binding sets fresh bits for the next pass.
 */
package app.databinding2;

import app.ui.BindingAdaptersKt;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.attachments.model.AttachmentUI;

import com.branelor.reno610.R;

public class MessageImageAttachmentListItemBindingImpl extends MessageImageAttachmentListItemBinding {
    public long dirtyFlags;

    public MessageImageAttachmentListItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // There is no id map, so both slots come from views carrying binding tags: the root at 0
        // and the image at 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private MessageImageAttachmentListItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (ConstraintLayout) objArr[0], (ImageView) objArr[1]);
        this.dirtyFlags = -1;
        this.root.setTag(null);
        this.ivImage.setTag(null);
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
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AttachmentUI attachmentUi = this.item;
        String str2 = null;
        // Example: after setItem(null), j & 3 is 1, so loadFileIcon still runs but with a null
        // URL. When j is 0, no load happens.
        if (((j & 3) == 0 || attachmentUi == null) ? false : true) {
            str2 = attachmentUi.getUrl();
        }
        if ((j & 3) != 0) {
            BindingAdaptersKt.loadFileIcon(this.ivImage, str2, true);
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void setItem(AttachmentUI attachmentUi) {
        this.item = attachmentUi;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }
}
