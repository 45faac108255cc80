/*
 * Declares the binding for a document attachment list item that has a delete button. It keeps the
 * root layout, icon, file name and file size views, along with the AttachmentUI item that a
 * subclass binds into them.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.attachments.model.AttachmentUI;

import com.google.android.material.button.MaterialButton;

public abstract class DocumentAttachmentListItemBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public AttachmentUI item;
    public final MaterialButton deleteButton;
    public final ImageView attachmentIcon;
    public final ConstraintLayout rootLayout;
    public final TextView fileNameText;
    public final TextView fileSizeText;

    /**
     * The argument order differs from the field order: the button comes first, then the root
     * layout, icon, name and size, which is the slot order the implementation passes in.
     */
    public DocumentAttachmentListItemBinding(Object obj, View view, int i, MaterialButton materialButton, ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.deleteButton = materialButton;
        this.rootLayout = constraintLayout;
        this.attachmentIcon = imageView;
        this.fileNameText = textView;
        this.fileSizeText = textView2;
    }

    public abstract void setItem(AttachmentUI attachmentUi);
}
