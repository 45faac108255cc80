/*
 * Lists a thread's attachments by page. initViews gives the view model's factory the thread id
 * from the arguments, then hands each paged list it emits to the adapter, which calls back into
 * this fragment for each row action. Opening and sharing go through ContextThemeColors.
 * Downloading records the row in downloadPosition, then downloadToDevice opens a file in the app's
 * downloads folder and hands it to MediaDownloader with an AttachmentsDownloadListener.
 */
package com.branelor.rooms.message_thread.ui

import android.os.Environment
import android.os.ParcelFileDescriptor
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import adapters.AttachmentsAdapter
import app.attachments.model.AttachmentUI
import app.attachments.ui.AttachmentActionListener
import app.databinding2.MessagesThreadAttachmentsFragmentBinding
import app.messagethread.AttachmentsDownloadListener
import app.messagethread.AttachmentsFragmentArgs
import app.messagethread.MessagesPagedList
import app.ui.ContextThemeColors
import app.ui.ViewModelFragment
import attachments.MediaDownloader
import com.branelor.reno610.R
import java.io.File

/** The files sent in a thread, by pages; each opens, or downloads to the device's downloads. */
class MessagesThreadAttachmentsFragment : ViewModelFragment<MessagesThreadAttachmentsFragmentBinding>(), AttachmentActionListener {

    private val attachmentsViewModel: MessagesPagedList by viewModels { viewModelFactory }

    lateinit var attachmentsAdapter: AttachmentsAdapter

    /** The row of the download under way. */
    var downloadPosition = 0

    override fun getLayoutResId(): Int = R.layout.messages_thread_attachments_fragment

    override fun getViewModel(): MessagesPagedList = attachmentsViewModel

    override fun initViews() {
        // requireArguments throws if the fragment was created without arguments, and the thread id
        // is set before pagedList is observed.
        attachmentsViewModel.factory.threadId = AttachmentsFragmentArgs.fromBundle(requireArguments()).threadId
        attachmentsAdapter = AttachmentsAdapter(this)
        binding.attachments.adapter = attachmentsAdapter
        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        attachmentsViewModel.pagedList.observe(viewLifecycleOwner) { attachmentsAdapter.submitList(it) }
    }

    override fun onItemOpened(attachment: AttachmentUI) {
        ContextThemeColors.openExternal(requireContext(), attachment.url, attachment.fileName)
    }

    override fun onItemDownloaded(attachment: AttachmentUI) {
        // indexOf compares by equals and gives -1 when the attachment is not in the current list.
        downloadPosition = attachmentsAdapter.currentList.indexOf(attachment)
        downloadToDevice(attachment, AttachmentsDownloadListener(this))
    }

    override fun onItemDeleted(attachment: AttachmentUI) {}

    /**
     * Only the URL is shared, as text.
     */
    override fun onItemShared(attachment: AttachmentUI) {
        ContextThemeColors.shareText(requireContext(), attachment.url)
    }
}

/** Writes a sent file to the app's downloads folder, telling the callback how it ended. */
internal fun Fragment.downloadToDevice(attachment: AttachmentUI, callback: MediaDownloader.DownloadCallback) {
    val file = File(requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), attachment.fileName)
    // MODE_CREATE makes the file if it is absent and MODE_TRUNCATE empties one that exists, so
    // downloading the same name again replaces the earlier file.
    val descriptor = ParcelFileDescriptor.open(
        file, ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_WRITE_ONLY or ParcelFileDescriptor.MODE_TRUNCATE
    )
    MediaDownloader().download(attachment.url, descriptor, callback)
}
