/*
 * Declares the binding for an image attachment list item, holding the resend overlay image, a
 * round overlay view and the AttachmentUI item that a subclass binds.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.attachments.model.AttachmentUI;

public abstract class ImageAttachmentListItemBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public AttachmentUI item;
    public final ImageView resendOverlay;
    public final View roundOverlay;

    public ImageAttachmentListItemBinding(Object obj, View view, int i, View view2, ImageView imageView) {
        super(obj, view, i);
        this.roundOverlay = view2;
        this.resendOverlay = imageView;
    }

    public abstract void setItem(AttachmentUI attachmentUi);
}
