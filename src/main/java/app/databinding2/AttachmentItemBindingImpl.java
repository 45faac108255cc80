/*
 * Fills the attachment_item views from an AttachmentUI: the file name becomes both the title text
 * and the icon's content description, and AttachmentIcons picks the icon from the item. Changes
 * are tracked in dirtyFlags, where bit 1 marks a new item and bit 2 a full invalidate. setItem and
 * invalidateAll set those bits and request a rebind. executeBindings later reads and clears them
 * under the same lock before it touches any view.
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

import com.branelor.core_ui.customviews.DownloadButtonProgress;
import com.branelor.reno610.R;

public class AttachmentItemBindingImpl extends AttachmentItemBinding {
    /**
     * Maps layout ids that have no binding expression to their slots in the array built by
     * mapBindings: the timestamp text goes to slot 3 and the download button to slot 4.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.attachment_timestamp_text, 3);
        viewIdMap.put(R.id.attachment_download_button, 4);
    }

    public AttachmentItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings returns 5 views. The private constructor expects slots 0 to 2 to hold the
        // root, icon and title, and slots 3 and 4 to hold the two views found by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIdMap));
    }

    private AttachmentItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (DownloadButtonProgress) objArr[4], (ImageView) objArr[1], (TextView) objArr[2], (TextView) objArr[3], (ConstraintLayout) objArr[0]);
        // Starting at -1 marks every bit dirty; the synchronized write below then narrows it to
        // the invalidate bit 2.
        this.dirtyFlags = -1;
        this.attachmentIcon.setTag(null);
        this.attachmentTitleText.setTag(null);
        this.root.setTag(null);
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
        // Example: after setItem only, j is 1, so j & 3 is 1 and the file name is read. With a
        // null item, str stays null, so the title and the description get null and setIcon still
        // runs with the null item.
        if (((j & 3) == 0 || attachmentUi == null) ? false : true) {
            str = attachmentUi.getFileName();
        }
        if ((j & 3) != 0) {
            ImageView imageView = this.attachmentIcon;
            if (android.os.Build.VERSION.SDK_INT >= 4) {
                imageView.setContentDescription(str);
            }
            AttachmentIcons.setIcon(imageView, attachmentUi);
            TextViewBindingAdapter.setText(this.attachmentTitleText, str);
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
