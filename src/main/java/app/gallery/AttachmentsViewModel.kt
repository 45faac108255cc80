/*
 * Holds the attachment picker's state as LiveData: uploads, added links, whether a selection is
 * complete, and count limits. Each upload is a repository flow collected in the view model's
 * scope. Every emission turns on loading, posts an image or document result as a string resource,
 * and on success publishes the mapped attachment. Links go into an in-memory list capped at 10,
 * and latestLink and hasLinks follow each accepted add.
 */
package app.gallery

import android.webkit.MimeTypeMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attachment.CreateAttachmentRequestDTO as CreateAttachmentRequest
import com.branelor.reno610.R
import attachments3.AttachmentsRepository
import attachments2.AttachmentMapper
import app.attachments.model.AttachmentKind
import app.attachments.model.FileType
import app.imageedit.ImageEdit
import app.ui.EventViewModel
import com.branelor.attachments.provider.domain.Attachment
import common.collectIn
import common.isKnown
import common.isSet
import common.scopeOf
import java.io.InputStream
import kotlinx.coroutines.flow.onEach

class AttachmentsViewModel(
    private val repository: AttachmentsRepository,
    private val mapper: AttachmentMapper
) : EventViewModel() {

    /**
     * Target counts that updateSelectionState compares against; allImages and allFiles are
     * recomputed only when the matching count passes isSet().
     */
    var imageCount = 0
    var fileCount = 0

    val attachmentList = MutableLiveData<ArrayList<Attachment>>()

    private val attachmentSource = MutableLiveData<Attachment>()
    val attachment: LiveData<Attachment> = attachmentSource

    private val attachmentLimitSource = MutableLiveData<Boolean>(false)
    val attachmentLimitReached: LiveData<Boolean> = attachmentLimitSource

    private val allImagesSource = MutableLiveData<Boolean>(false)
    val allImages: LiveData<Boolean> = allImagesSource

    private val allFilesSource = MutableLiveData<Boolean>(false)
    val allFiles: LiveData<Boolean> = allFilesSource

    /**
     * Private working list of added links; addLink changes it in place and never replaces the
     * value.
     */
    private val links = MutableLiveData<ArrayList<Link>>(arrayListOf())

    private val linkSource = MutableLiveData<Link>()
    val latestLink: LiveData<Link> = linkSource

    private val linkLimitSource = MutableLiveData<Boolean>(false)
    val linkLimitReached: LiveData<Boolean> = linkLimitSource

    val attachmentSection = MutableLiveData<String>()

    private val imageResultSource = MutableLiveData<Int>()
    val imageResult: LiveData<Int> = imageResultSource

    private val documentResultSource = MutableLiveData<Int>()
    val documentResult: LiveData<Int> = documentResultSource

    private val loadingSource = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingSource

    private val hasLinksSource = MutableLiveData<Boolean>(false)
    val hasLinks: LiveData<Boolean> = hasLinksSource

    private val canSaveSource = MutableLiveData<Boolean>(true)
    val canSave: LiveData<Boolean> = canSaveSource

    private val previewEnabledSource = MutableLiveData<Boolean>(false)
    val previewEnabled: LiveData<Boolean> = previewEnabledSource

    val message: LiveData<String> = MutableLiveData<String>()

    /**
     * Clears the loading flag and publishes the image result; postValue lets this be called off
     * the main thread.
     */
    fun postImageResult(result: Int) {
        loadingSource.postValue(false)
        imageResultSource.postValue(result)
    }

    fun showLoading() {
        loadingSource.postValue(true)
    }

    fun postDocumentResult(result: Int) {
        loadingSource.postValue(false)
        documentResultSource.postValue(result)
    }

    /**
     * Uses setValue, so it must run on the main thread. Example: with 9 links the first check
     * returns false, the link is added, and the second check sees 10 and sets linkLimitReached; an
     * 11th call adds nothing.
     */
    fun addLink(link: Link) {
        if (!updateLinkLimit(links.value)) {
            links.value?.add(link)
            linkSource.value = link
            hasLinksSource.value = true
        }
        updateLinkLimit(links.value)
    }

    /**
     * Each pick is created in the section named by attachmentSection, then its bytes are put to the address
     * the server gave; once they are there, it is handed on as the latest attachment.
     */
    fun uploadAttachment(stream: InputStream?, description: String?, attachment: Any, fileName: String) {
        // The alt text comes from the edited image's own description when the pick is an
        // ImageEdit, and otherwise from the description argument.
        val altText = if (attachment is ImageEdit) attachment.imageDescription else description
        repository.uploadAttachment(
            attachmentSection.value.orEmpty(),
            CreateAttachmentRequest(fileName, getMimeType(fileName), altText)
        ).onEach { result ->
            showLoading()
            // The returned Int is a string resource, and only R.string.uploaded counts as success;
            // both branches below also clear loading.
            val uploaded = repository.uploadImageAttachment(result, stream, fileName, description)
            if (attachment is ImageEdit) postImageResult(uploaded) else postDocumentResult(uploaded)
            if (uploaded == R.string.uploaded) attachmentSource.postValue(mapper.toAttachment(result.data))
        }
            .collectIn(scopeOf(this))
    }

    private fun getMimeType(fileName: String): String {
        // Takes the text after the last dot, so "photo.jpg" gives "jpg" and "a.tar.gz" gives "gz".
        // A name without a dot gives the whole name, because lastIndexOf returns -1. Unknown
        // extensions fall back to application/octet-stream.
        val extension = fileName.substring(fileName.lastIndexOf('.') + 1)
        val mime = MimeTypeMap.getSingleton()
        return mime.getMimeTypeFromExtension(extension) ?: "application/octet-stream"
    }

    fun updateSelectionState(list: ArrayList<Attachment>?) {
        if (imageCount.isSet()) {
            // True only when the number of images in the list equals imageCount exactly; a null
            // list compares null with an Int and so gives false. Example: imageCount 3 with 3
            // images and 2 documents gives true.
            allImagesSource.value = list?.filter {
                FileType.fromMimeType(it.mime_type) == FileType.IMAGE
            }?.size == imageCount
        }

        if (fileCount.isSet()) {
            allFilesSource.value = list?.filter {
                // File types at ordinals 5 and 6 count as images, 7 as a link, all others as files
                val kind = when (FileType.fromMimeType(it.mime_type).ordinal) {
                    5, 6 -> AttachmentKind.IMAGE
                    7 -> AttachmentKind.LINK
                    else -> AttachmentKind.FILE
                }
                // Only FILE kinds count toward fileCount, so images and links in the list never
                // affect allFiles.
                kind == AttachmentKind.FILE
            }?.size == fileCount
        }

        // Once both counts are known, attachmentLimitReached becomes true at 10 or more attachments, and a
        // null list counts as zero.
        if (imageCount.isKnown() && fileCount.isKnown()) {
            val maximum = (list?.size ?: 0) >= 10

            attachmentLimitSource.value = maximum
        }
    }

    // At most 10 links can be added
    private fun updateLinkLimit(list: ArrayList<Link>?): Boolean {
        // Returns whether the list is already full and publishes the same answer; a null list
        // counts as empty.
        return if ((list?.size ?: 0) < 10) {
            linkLimitSource.value = false
            false
        } else {
            linkLimitSource.value = true
            true
        }
    }
}
