/*
 * Shows an AttachmentUI as a document row: AttachmentIcons picks the icon, and the name and size
 * texts come from the item's file name and file size. setItem sets dirty bit 1 and invalidateAll
 * sets bit 2, and both request a rebind. executeBindings takes and clears the bits under the
 * object lock, then updates the three views if either bit was set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import attachmenticons.AttachmentIcons;
import app.attachments.model.AttachmentUI;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branelor.reno610.R;
import com.google.android.material.button.MaterialButton;

public class DocumentAttachmentListItemBindingImpl extends DocumentAttachmentListItemBinding {
    /**
     * Only the delete button is found by id, into slot 4; the other four slots come from views
     * carrying binding tags.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.b_delete_attachment, 4);
    }

    public DocumentAttachmentListItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIdMap));
    }

    /**
     * Tags on the four tagged views are cleared once they are mapped; the delete button, found by
     * id, is left as it is.
     */
    private DocumentAttachmentListItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (MaterialButton) objArr[4], (ConstraintLayout) objArr[0], (ImageView) objArr[1], (TextView) objArr[2], (TextView) objArr[3]);
        this.dirtyFlags = -1;
        this.rootLayout.setTag(null);
        this.attachmentIcon.setTag(null);
        this.fileNameText.setTag(null);
        this.fileSizeText.setTag(null);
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
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AttachmentUI attachmentUi = this.item;
        String str3 = null;
        // Example: invalidateAll leaves j at 2, so j & 3 is 2, a non-null item's size and name are
        // read, and all three views are rebound. With j at 0, no view changes.
        if (((j & 3) == 0 || attachmentUi == null) ? false : true) {
            String str4 = attachmentUi.getFileSize();
            str3 = attachmentUi.getFileName();
            str = str4;
        } else {
            str = null;
        }
        if ((j & 3) != 0) {
            AttachmentIcons.setIcon(this.attachmentIcon, attachmentUi);
            TextViewBindingAdapter.setText(this.fileNameText, str3);
            TextViewBindingAdapter.setText(this.fileSizeText, str);
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void setItem(AttachmentUI attachmentUi) {
        // The item is written before the lock is taken, so an executeBindings that later acquires
        // the lock and sees bit 1 also sees the new item.
        this.item = attachmentUi;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }
}
