/*
 * Handles every LiveData update on the submit-assignment screen in one Observer, choosing its
 * action by the kind number given at construction. Kinds 0 to 11 each cast the value to their own
 * expected type, so pairing a kind with the wrong LiveData throws ClassCastException. Kind 1
 * starts the message-sending worker and observes its WorkInfo with a new observer of kind 12. Kind
 * 12 falls to the last branch, which reports failure or success back to the view model. The other
 * kinds update the button label, banners, snackbars, the attachment list, navigation and the arrow
 * animation.
 */
package app.submit_assignment.ui

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.workDataOf
import app.attachments.model.AttachmentKind
import app.attachments.model.AttachmentUi
import app.ui.ConsumableEvent
import app.ui.showBanner
import app.ui.showConfirmDialog
import app.ui.showInfoBanner
import app.ui.showSnackbar
import app.assignment.model.AssignmentUI
import com.branelor.app.submit_assignment.SubmitAction
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.app.submit_assignment.worker.AssignmentMessageThreadWorker
import com.branelor.reno610.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.launchIn

class SubmitAssignmentObserver(
    private val fragment: SubmitAssignmentFragment,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // A null or unknown action falls back to the Submit label.
                val submitAction = value as SubmitAction?
                when (submitAction) {
                    SubmitAction.Submit -> fragment.binding.submitButton.text =
                        fragment.getString(R.string.submit)

                    SubmitAction.Resubmit -> fragment.binding.submitButton.text =
                        fragment.getString(R.string.resubmit)

                    SubmitAction.MarkAsDone -> fragment.binding.submitButton.text =
                        fragment.getString(R.string.mark_as_done)

                    else -> fragment.binding.submitButton.text = fragment.getString(R.string.submit)
                }
            }

            1 -> {
                // The event's content can be taken only once, so a re-delivered event enqueues no
                // second worker. A null id returns early.
                val messageId = (value as ConsumableEvent<*>).getContentIfNotHandled() as String? ?: return
                val request = OneTimeWorkRequestBuilder<AssignmentMessageThreadWorker>()
                    .setInputData(workDataOf("message_id" to messageId))
                    .build()
                fragment.workManager.value.enqueue(request)
                // Observes with kind 12 on the view lifecycle, so results stop arriving once the
                // view is destroyed.
                fragment.workManager.value.getWorkInfoByIdLiveData(request.id)
                    .observe(fragment.viewLifecycleOwner, SubmitAssignmentObserver(fragment, 12))
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val sendMessageKOEvent = value as ConsumableEvent<Boolean>?
                if (sendMessageKOEvent?.getContentIfNotHandled() == true) {
                    fragment.binding.root.showBanner(fragment.getString(R.string.error_banner_content), true)
                }
            }

            3 -> {
                val position = value as Int
                // After navigating, the code resets the selected position to NO_POSITION. That
                // reset reaches this observer again and is skipped, so the same tap does not
                // reopen the viewer.
                if (position != RecyclerView.NO_POSITION) {
                    val attachments = fragment.viewModel.attachments.value.orEmpty()
                    val bundle = bundleOf(
                        "attachments" to attachments.toTypedArray(),
                        "position" to position
                    )
                    Navigation.findNavController(fragment.binding.root)
                        .navigate(R.id.attachment_graph, bundle)
                    fragment.viewModel.selectedPosition.value = RecyclerView.NO_POSITION
                }
            }

            4 -> {
                val showExitModal = value as Boolean
                if (showExitModal) {
                    // On confirm, FILE attachments are deleted from "assignments" only when a
                    // message body was typed and the list is non-empty. Links are kept, and the
                    // screen closes either way.
                    fragment.requireContext().showConfirmDialog(
                        title = R.string.create_exit_title,
                        message = R.string.create_exit_message,
                        dialogAction = {
                            if (fragment.viewModel.messageBody.value.isNullOrEmpty().not())
                                fragment.viewModel.attachments.value?.takeIf { it.isNotEmpty() }
                                    ?.run {
                                        // Because it runs in GlobalScope, the deletion keeps going
                                        // after this screen is left.
                                        fragment.viewModel.attachmentsRepository.deleteAttachment(
                                            "assignments",
                                            filter { it.kind == AttachmentKind.FILE }
                                                .map { it.id })
                                            .launchIn(GlobalScope)
                                    }

                            fragment.findNavController().navigateUp()
                        }
                    )
                } else {
                    fragment.findNavController().navigateUp()
                }
            }

            5 -> {
                val assignmentUI = value as AssignmentUI
                // An empty assignment id hides the whole screen content.
                fragment.binding.root.visibility =
                    if (assignmentUI.id.isNotEmpty()) View.VISIBLE else View.GONE
            }

            6 -> {
                val isSelected = value as Boolean
                // Rotates the arrow to 180 degrees when selected and back to 0 otherwise, over 300
                // ms.
                fragment.binding.expandArrow.animate()
                    .rotation(if (isSelected) 180f else 0f)
                    .setDuration(300L)
                    .start()
            }

            // Kinds 7 and 9 both show a snackbar from a string resource id, and kind 7 also passes
            // true.
            7 -> fragment.binding.root.showSnackbar(value as Int, true)
            8 -> {
                fragment.binding.root.showSnackbar(value as Int)
                // The screen below reads the result once and reloads what it shows.
                fragment.findNavController().previousBackStackEntry?.savedStateHandle?.set("assignmentSubmitted", true)
                fragment.findNavController().navigateUp()
            }

            9 -> fragment.binding.root.showSnackbar(value as Int)
            10 -> {
                // Any non-null value, true or false, hides the info banner by passing null.
                if ((value as Boolean?) != null)
                    fragment.binding.root.showInfoBanner(null)
            }

            11 -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<AttachmentUi>?
                fragment.adapter.submitList(list)
            }

            else -> {
                // Only FAILED and SUCCEEDED act. Other worker states, such as ENQUEUED or RUNNING,
                // are ignored.
                val workInfo = value as WorkInfo
                if (workInfo.state == WorkInfo.State.FAILED)
                    fragment.viewModel.onSendFailed()

                if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                    val viewModel = fragment.viewModel
                    viewModel.messageSent.value = true
                    viewModel.snackbarMessage.postValue(R.string.message_sent)
                    viewModel.onMessageSent()
                }
            }
        }
    }
}
