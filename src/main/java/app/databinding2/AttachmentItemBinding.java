/*
 * Declares the binding for the attachment_item layout. It holds the download button, icon and
 * title views found in that layout, plus the AttachmentUI item that a concrete subclass pushes
 * into those views. Instances come from inflate, which hands the layout resource to the data
 * binding library so it can build the matching implementation class.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.attachments.model.AttachmentUI;

import com.branelor.core_ui.customviews.DownloadButtonProgress;
import com.branelor.reno610.R;

public abstract class AttachmentItemBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public AttachmentUI item;
    public final DownloadButtonProgress attachmentDownloadButton;
    public final ImageView attachmentIcon;
    public final TextView attachmentTitleText;
    public final ConstraintLayout root;

    /**
     * The second TextView argument is accepted but not kept in any field.
     */
    public AttachmentItemBinding(Object obj, View view, int i, DownloadButtonProgress downloadButtonProgress, ImageView imageView, TextView textView, TextView textView2, ConstraintLayout constraintLayout) {
        super(obj, view, i);
        this.attachmentDownloadButton = downloadButtonProgress;
        this.attachmentIcon = imageView;
        this.attachmentTitleText = textView;
        this.root = constraintLayout;
    }

    public abstract void setItem(AttachmentUI attachmentUi);

    /**
     * When attachToParent is false, the caller has to add the returned root view to a parent
     * itself.
     */
    public static AttachmentItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.attachment_item, parent, attachToParent);
    }
}
