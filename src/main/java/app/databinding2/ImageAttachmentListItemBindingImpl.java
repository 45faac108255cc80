/*
 * Loads an image attachment's URL through loadFileIcon into the resend overlay view whenever the
 * item changes or the binding is invalidated. Bit 1 of dirtyFlags comes from setItem and bit 2
 * from invalidateAll. executeBindings swaps the flags to zero under the lock and rebinds if either
 * bit was set.
 */
package app.databinding2;

import app.ui.BindingAdaptersKt;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.attachments.model.AttachmentUI;

import com.branelor.reno610.R;

public class ImageAttachmentListItemBindingImpl extends ImageAttachmentListItemBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // The view with id b_delete_attachment lands in slot 2, and the base class receives it as
        // its round overlay view.
        sparseIntArray.put(R.id.b_delete_attachment, 2);
    }

    public ImageAttachmentListItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIdMap));
    }

    private ImageAttachmentListItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slot 1 is the tagged ImageView that becomes resendOverlay; slot 0 is the tagged root
        // layout.
        super(bindingComponent, view, 0, (View) objArr[2], (ImageView) objArr[1]);
        this.dirtyFlags = -1;
        this.resendOverlay.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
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
        String str = null;
        // A null item still leads to a loadFileIcon call below, but with a null URL.
        if (((j & 3) != 0) && attachmentUi != null) {
            str = attachmentUi.getUrl();
        }
        if ((j & 3) != 0) {
            // The third argument is always true here; its effect lies inside loadFileIcon.
            BindingAdaptersKt.loadFileIcon(this.resendOverlay, str, true);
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
