/*
 * Declares the binding for a row that shows a RecipientUI, keeping the icon and title views and
 * the item that the concrete subclass binds into them.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.model.RecipientUI;

public abstract class AttachmentRowBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public RecipientUI item;
    public final ImageView ivIcon;
    public final TextView tvTitle;

    public AttachmentRowBinding(Object obj, View view, int i, ImageView imageView, TextView textView) {
        super(obj, view, i);
        this.ivIcon = imageView;
        this.tvTitle = textView;
    }

    public abstract void setItem(RecipientUI recipientUI);
}
