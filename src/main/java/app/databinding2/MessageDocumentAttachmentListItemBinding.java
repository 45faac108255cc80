/*
 * Declares the binding for the message_document_attachment_list_item layout. It holds a download
 * progress button, the root layout, icon, file name and file size views, and the AttachmentUI item
 * that a subclass binds into them. inflate builds it from that layout resource through the data
 * binding library, which selects the implementation class.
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

import com.branelor.reno610.R;

import com.branelor.core_ui.customviews.DownloadButtonProgress;

public abstract class MessageDocumentAttachmentListItemBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public AttachmentUI item;
    public final DownloadButtonProgress downloadButton;
    public final ConstraintLayout rootLayout;
    public final ImageView attachmentIcon;
    public final TextView fileNameText;
    public final TextView fileSizeText;

    /**
     * The argument order is button, root, icon, name and size, which matches the slots the
     * implementation passes: 4, 0, 1, 2 and 3.
     */
    public MessageDocumentAttachmentListItemBinding(Object obj, View view, int i, DownloadButtonProgress downloadButtonProgress, ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.downloadButton = downloadButtonProgress;
        this.rootLayout = constraintLayout;
        this.attachmentIcon = imageView;
        this.fileNameText = textView;
        this.fileSizeText = textView2;
    }

    public abstract void setItem(AttachmentUI attachmentUi);

    /**
     * When attachToParent is false, the caller has to add the returned root view to a parent
     * itself.
     */
    public static MessageDocumentAttachmentListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.message_document_attachment_list_item, parent, attachToParent);
    }
}
