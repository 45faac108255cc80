/*
 * Opens as a bottom sheet whose six buttons start the ways of adding media, and turns each
 * picker's result into an upload on the attachments view model. The opener's lists, counts and
 * callbacks are stored as fields by show and pushed into that view model when the view is made.
 * From then on its live data drives the limits, the loading state and the result messages. Each
 * finished upload is appended to the attachment list and passed to the opener, and each accepted
 * link is passed on through onLink.
 */
package app.gallery

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.imageedit.ImageEdit
import app.ui.BaseBottomSheetDialog
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.reno610.R
import databinding.DialogMediaInputBinding

/**
 * The media picker: images (through the image editor), a video, documents, a web link or a Drive
 * link. Each file picked is uploaded to the section and handed to the screen that opened it, and
 * so is each link; the counts of what is already attached set the limits.
 */
class MediaInputDialog : BaseBottomSheetDialog<DialogMediaInputBinding>() {

    companion object {
        /**
         * Builds a fresh dialog, copies every argument into its fields and shows it tagged with
         * the class name; onViewCreated reads these fields, so they must be set before it runs.
         */
        fun show(
            fragmentManager: FragmentManager,
            attachments: ArrayList<Attachment>,
            links: ArrayList<Link>,
            sectionName: String,
            onAttachment: (Attachment?) -> Unit,
            onLink: (Link?) -> Unit,
            imagesOnly: Boolean,
            documentsOnly: Boolean,
            imageCount: Int,
            fileCount: Int
        ) = MediaInputDialog().apply {
            this.attachments = attachments
            this.links = links
            this.sectionName = sectionName
            this.onAttachment = onAttachment
            this.onLink = onLink
            this.imagesOnly = imagesOnly
            this.documentsOnly = documentsOnly
            this.imageCount = imageCount
            this.fileCount = fileCount
        }.show(fragmentManager, MediaInputDialog::class.java.name)
    }

    /**
     * Assigned in onCreateView; since it is lateinit, reading it before then throws.
     */
    lateinit var binding: DialogMediaInputBinding

    private val mediaViewModel: MediaInputViewModel by viewModels { viewModelFactory }

    val attachmentsViewModel: AttachmentsViewModel by viewModels { viewModelFactory }

    private var attachments = arrayListOf<Attachment>()
    private var links = arrayListOf<Link>()
    private var sectionName = ""
    private var onAttachment: (Attachment?) -> Unit = {}
    private var onLink: (Link?) -> Unit = {}
    private var imagesOnly = false
    private var documentsOnly = false
    private var imageCount = 0
    private var fileCount = 0

    fun getViewModel() = mediaViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogMediaInputBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The title is kept in the view model so that showResult can put the same text back after
        // a result message has been handled.
        mediaViewModel.title.value = getString(R.string.add_attachments)
        binding.titleText.text = mediaViewModel.title.value
        with(attachmentsViewModel) {
            attachmentSection.value = sectionName
            // The label is needed to read the dialog's own count, because inside with the plain
            // name refers to the view model's property.
            imageCount = this@MediaInputDialog.imageCount
            fileCount = this@MediaInputDialog.fileCount
            links.forEach(::addLink)
            attachmentList.value = attachments
            updateSelectionState(attachments)
            attachmentLimitReached.observe(viewLifecycleOwner, FragmentObserver(this@MediaInputDialog, 0))
            allImages.observe(viewLifecycleOwner, FragmentObserver(this@MediaInputDialog, 1))
            linkLimitReached.observe(viewLifecycleOwner, FragmentObserver(this@MediaInputDialog, 3))
            allFiles.observe(viewLifecycleOwner, FragmentObserver(this@MediaInputDialog, 4))
            loading.observe(viewLifecycleOwner, FragmentObserver(this@MediaInputDialog, 7))
            imageResult.observe(viewLifecycleOwner, ::showResult)
            documentResult.observe(viewLifecycleOwner, ::showResult)
            attachment.observe(viewLifecycleOwner) {
                // Each uploaded attachment goes into a new copy of the list, and the selection
                // state is recomputed from that copy before the opener is told.
                attachmentList.value = ArrayList(attachmentList.value.orEmpty() + it)
                updateSelectionState(attachmentList.value)
                onAttachment(it)
            }
        }
        binding.cameraButton.setOnClickListener(FragmentClickListener(this, 0))
        binding.imageButton.setOnClickListener(FragmentClickListener(this, 1))
        binding.videoButton.setOnClickListener(FragmentClickListener(this, 2))
        binding.documentButton.setOnClickListener(FragmentClickListener(this, 3))
        binding.linkButton.setOnClickListener(FragmentClickListener(this, 4))
        binding.driveButton.setOnClickListener(FragmentClickListener(this, 5))
        // imagesOnly hides the video, document, link and Drive buttons, and documentsOnly hides
        // the camera and gallery buttons; with both set, all six are hidden.
        listOf(binding.videoButton, binding.documentButton, binding.linkButton, binding.driveButton).forEach { it.isVisible = !imagesOnly }
        listOf(binding.cameraButton, binding.imageButton).forEach { it.isVisible = !documentsOnly }
    }

    private fun showResult(message: Int) {
        binding.titleText.text = mediaViewModel.title.value
        // A message of 0 only restores the title and shows no toast.
        if (message != 0) Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /** A link is handed on once it is added; past the tenth it is refused. */
    fun addLink(link: Link) {
        attachmentsViewModel.addLink(link)
        // Identity rather than equality decides whether the view model took this very link as its
        // latest, so an equal link added earlier does not count as accepted.
        if (attachmentsViewModel.latestLink.value === link) onLink(link)
        else Toast.makeText(requireContext(), R.string.link_limit, Toast.LENGTH_SHORT).show()
    }

    @Deprecated("The pickers answer here")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker, or one that returns no intent data, adds nothing.
        if (resultCode != Activity.RESULT_OK || data == null) return
        val resolver = requireContext().contentResolver
        when (requestCode) {
            // Each edited image uploads its edited file when it has one, otherwise its original
            // address, together with its description and the ImageEdit itself as the attachment.
            1234 -> data.getParcelableArrayListExtra<ImageEdit>("images")?.forEach {
                val uri = it.imageFile?.let(Uri::fromFile) ?: it.uri
                attachmentsViewModel.uploadAttachment(resolver.openInputStream(uri), it.imageDescription, it, fileName(uri))
            }
            // The single address returned becomes a VideoAttachment named after the file; the next
            // branch does the same with a Document.
            4321 -> data.data?.let {
                attachmentsViewModel.uploadAttachment(resolver.openInputStream(it), null, VideoAttachment(fileName(it), it), fileName(it))
            }
            3344 -> data.data?.let {
                attachmentsViewModel.uploadAttachment(resolver.openInputStream(it), null, Document(fileName(it), it), fileName(it))
            }
        }
    }

    /** The name the provider gives the file, or the last part of its address. */
    private fun fileName(uri: Uri): String =
        requireContext().contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            // Only DISPLAY_NAME is requested, so column 0 holds it. An empty cursor or a null
            // query falls back to the last path segment, so a path ending in /document/42 gives
            // 42, and an address with no segment gives an empty name.
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment.orEmpty()
}
