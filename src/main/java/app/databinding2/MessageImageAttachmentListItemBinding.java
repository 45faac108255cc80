/*
 * Declares the binding for the message_image_attachment_list_item layout, holding the root layout,
 * the image view and the AttachmentUI item that a subclass loads into it. inflate creates it from
 * that layout resource through the data binding library.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.attachments.model.AttachmentUI;

import com.branelor.reno610.R;

public abstract class MessageImageAttachmentListItemBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public AttachmentUI item;
    public final ImageView ivImage;
    public final ConstraintLayout root;

    public MessageImageAttachmentListItemBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, ImageView imageView) {
        super(obj, view, i);
        this.root = constraintLayout;
        this.ivImage = imageView;
    }

    public abstract void setItem(AttachmentUI attachmentUi);

    public static MessageImageAttachmentListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.message_image_attachment_list_item, parent, attachToParent);
    }
}
