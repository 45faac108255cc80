/*
 * A single Observer class whose kind, fixed at construction, picks how a LiveData change updates
 * the fragment. Kinds 0 to 6 toggle the toolbar attachments menu, navigate up, refresh recipient
 * search results, start the send worker, add recipient chips, and show picked images or documents.
 * Any other kind treats the value as WorkInfo. Sending enqueues a MessageThreadWorker with the
 * message id and watches its WorkInfo through a kind-7 observer, which raises an error banner if
 * the work fails.
 */
package app.messagethread

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.workDataOf
import app.athletics.ui.ClickHandler
import app.attachments.model.AttachmentUi
import app.ui.model.RecipientUI
import com.branelor.reno610.R
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import com.branelor.rooms.message_thread.ui.MessagesThreadViewModel.ThreadCreationState
import com.branelor.rooms.message_thread.ui.worker.MessageThreadWorker
import com.google.android.material.chip.Chip
import kotlinx.coroutines.launch

class MessagesThreadObserver(
    private val kind: Int,
    private val fragment: MessagesThreadFragment,
) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // Values are cast unchecked to the type each kind expects, so a mismatch throws
        // ClassCastException. Kinds 5 and 6 and the default branch cast to non-null types, so a
        // null value there throws NullPointerException.
        when (kind) {
            0 -> state(value as ThreadCreationState?)
            1 -> exit(value)
            2 -> onRecipientsSearchResultsChanged(value as List<RecipientUI>?)
            3 -> onMessageSent(value as String?)
            4 -> onRecipientsSelected(value as List<RecipientUI>?)
            5 -> onImagesSelected(value as List<AttachmentUi>)
            6 -> onDocumentsSelected(value as List<AttachmentUi>)
            else -> onWorkInfoStatusChanged(value as WorkInfo)
        }
    }

    private fun state(creationState: ThreadCreationState?) {
        if (creationState == ThreadCreationState.CreatingThread) {
            fragment.binding.toolbar.inflateMenu(R.menu.messages_attachments_menu)
            fragment.binding.toolbar.menu.findItem(R.id.attachments_menu)
                .setOnMenuItemClickListener(AttachmentsMenuClickListener(fragment))
        } else {
            // Any state other than CreatingThread, including null, removes every toolbar menu
            // item.
            fragment.binding.toolbar.menu.clear()
        }
    }

    private fun exit(ignored: Any?) {
        NavHostFragment.findNavController(fragment).navigateUp()
    }

    private fun onRecipientsSearchResultsChanged(list: List<RecipientUI>?) {
        fragment.recipientsAdapter.submitList(list)
    }

    private fun onMessageSent(s: String?) {
        val d = OneTimeWorkRequest.Builder(MessageThreadWorker::class.java)
        val data = workDataOf("message_id" to s)
        d.setInputData(data)
        val worker = d.build()
        fragment.workManager.enqueue(worker)
        // The observer is bound to viewLifecycleOwner, so it stops receiving updates when the
        // fragment's view is destroyed.
        fragment.workManager
            .getWorkInfoByIdLiveData(worker.id)
            .observe(fragment.viewLifecycleOwner, MessagesThreadObserver(7, fragment))
    }

    private fun onRecipientsSelected(list: List<RecipientUI>?) {
        if (list != null) {
            for (recipient in list) {
                val chipGroup = fragment.binding.chipGroup
                var selected = false
                var i = 0
                // A recipient is skipped if any existing chip's tag already equals its id.
                // Duplicates in the list, or repeat selections, therefore add only one chip.
                while (i < chipGroup.childCount) {
                    val tag = chipGroup.getChildAt(i++) ?: throw IndexOutOfBoundsException()
                    if (tag.tag == recipient.recipientId) {
                        selected = true
                        break
                    }
                }
                if (!selected) {
                    @Suppress("DEPRECATION")
                    val chip = fragment.layoutInflater
                        .inflate(R.layout.input_chip, fragment.binding.chipGroup, false) as Chip
                    chip.tag = recipient.recipientId
                    chip.text = recipient.fullName
                    chip.isClickable = false
                    chip.isCheckable = false
                    chip.setOnCloseIconClickListener(
                        ClickHandler(fragment, recipient, chip)
                    )
                    fragment.binding.chipGroup.addView(chip)
                }
            }
            // This reset runs for any non-null list, even an empty one.
            val editText = fragment.binding.editText
            editText.hint = ""
            editText.setText("")
            editText.clearFocus()
        }
    }

    private fun onImagesSelected(list: List<AttachmentUi>) {
        fragment.binding.composeBox.setImages(list)
    }

    private fun onDocumentsSelected(list: List<AttachmentUi>) {
        fragment.binding.composeBox.setDocuments(list)
    }

    private fun onWorkInfoStatusChanged(workInfo: WorkInfo) {
        // Only FAILED causes a reaction; other states, including SUCCEEDED and CANCELLED, are
        // ignored.
        if (workInfo.state == WorkInfo.State.FAILED) {
            fragment.messagesViewModel.viewModelScope.launch {
                ErrorBannerAction(fragment.messagesViewModel).run()
            }
        }
    }
}
