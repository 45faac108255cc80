/*
 * Message composer that inflates its own layout, shows pending image and document attachments in
 * two lists, and passes attachment actions on to a listener supplied by the host. Both adapters
 * report back to this view, which forwards open, delete and share to listener and drops them while
 * no listener is set. setDocuments and setImages each replace one list, show or hide that list and
 * scroll it to the end. Each then asks the end-icon controller to refresh.
 */
package com.branelor.rooms.message_thread.ui.sender_box

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.attachments.model.AttachmentUi
import app.attachments.ui.AttachmentActionListener
import app.attachments.ui.DocumentAttachmentAdapter
import app.attachments.ui.EndIconController
import app.attachments.ui.ImageAttachmentAdapter
import app.attachments.ui.SenderTextChangedHandler
import app.attachments.ui.SpacingItemDecoration
import listeners.SendClickListener
import com.branelor.reno610.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class SenderCenterBox(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, DEFAULT_FLAG), AttachmentActionListener {

    val imagesRecycler: RecyclerView
    val documentsRecycler: RecyclerView
    private val imageAdapter = ImageAttachmentAdapter(this)
    private val documentAdapter = DocumentAttachmentAdapter(this)
    /**
     * Built in init from the text field, both lists and a text handler tied to this view, and
     * refreshed again after every list change.
     */
    private val attachmentsUpdater: EndIconController

    /**
     * Null until setListener is called, and only setListener can change it.
     */
    var listener: Listener? = null
        private set

    /**
     * Extends the attachment callbacks, so one host object receives attachment actions as well as
     * send and text-change events.
     */
    interface Listener : AttachmentActionListener {
        fun onSendClicked()
        fun onTextChanged(text: String)
    }

    init {
        // The layout is attached to this view, and each requireViewById below throws at once if
        // its id is missing from it.
        val root = inflate(context, R.layout.sender_box_component, this)
        val textInputLayout: TextInputLayout = root.requireViewById(R.id.textInputLayout)
        imagesRecycler = root.requireViewById(R.id.rvImagesAttachments)
        documentsRecycler = root.requireViewById(R.id.rvDocumentsAttachments)
        val messageEditText: TextInputEditText = root.requireViewById(R.id.messageEditText)
        val addAttachment: ImageButton = root.requireViewById(R.id.btnaddAttachment)
        // Only the image list gets spacing between items.
        imagesRecycler.addItemDecoration(SpacingItemDecoration())
        imagesRecycler.adapter = imageAdapter
        documentsRecycler.adapter = documentAdapter
        addAttachment.setOnClickListener(SendClickListener(this))
        attachmentsUpdater =
            EndIconController(
                textInputLayout,
                documentsRecycler,
                imagesRecycler,
                SenderTextChangedHandler(this)
            )
    }

    override fun onItemOpened(attachment: AttachmentUi) {
        listener?.onItemOpened(attachment)
    }

    override fun onItemDeleted(attachment: AttachmentUi) {
        listener?.onItemDeleted(attachment)
    }

    override fun onItemShared(attachment: AttachmentUi) {
        listener?.onItemShared(attachment)
    }

    override fun onItemDownloaded(attachment: AttachmentUi) {
        // Unused
    }

    fun setDocuments(documents: List<AttachmentUi>) {
        documentAdapter.submitList(documents)
        // An empty list hides the documents list with GONE, so it takes no space in the layout.
        documentsRecycler.visibility = if (documents.isNotEmpty()) View.VISIBLE else View.GONE
        documentsRecycler.scrollToPosition(documentAdapter.lastPosition())
        // Called last, after both the list and its visibility have been set.
        attachmentsUpdater.updateEndIconVisibility()
    }

    fun setImages(images: List<AttachmentUi>) {
        imageAdapter.submitList(images)
        imagesRecycler.visibility = if (images.isNotEmpty()) View.VISIBLE else View.GONE
        imagesRecycler.scrollToPosition(imageAdapter.lastPosition())
        attachmentsUpdater.updateEndIconVisibility()
    }

    fun setListener(l: Listener) {
        listener = l
    }

    companion object {
        /**
         * Passed as defStyleAttr, where 0 means no default style attribute is applied.
         */
        const val DEFAULT_FLAG = 0
    }
}
