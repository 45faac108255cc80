package app.submit_assignment.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.assignment.model.AssignmentUI
import app.assignments.AssignmentsDataSource
import app.assignments.model.Assignment
import app.assignments.model.AssignmentsList
import app.assignments.ui.AssignmentStatusMapper
import app.attachments.model.AttachmentUI
import app.messages.thread.MessagesThreadRepository
import app.network.resource.Resource
import app.network.resource.getResource
import app.submission.dto.UpdateSubmissionContentDTO
import app.ui.ConsumableEvent
import app.ui.EventViewModel
import attachments3.AttachmentsRepository
import com.branelor.app.submit_assignment.SubmitAction
import com.branelor.reno610.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import paging.AssignmentSource
import paging.PagingDependencies
import wards.data.WardsRepository

/**
 * An assignment and the user's submission of it: its content and attachments, sent as a
 * submission, or the assignment marked done when nothing is added.
 */
class SubmitAssignmentViewModel(
    val wardsRepository: WardsRepository,
    val attachmentsRepository: AttachmentsRepository,
    private val dependencies: PagingDependencies,
    private val statusMapper: AssignmentStatusMapper,
    val messagesThreadRepository: MessagesThreadRepository
) : EventViewModel() {

    val assignment = MutableLiveData<Assignment?>()

    val assignmentUi = MutableStateFlow(AssignmentUI())

    @JvmField
    val attachments = MutableLiveData<List<AttachmentUI>>(emptyList())

    val selectedPosition = MutableLiveData<Int>()

    val messageBody = MutableLiveData("")

    val submitAction = MutableLiveData<SubmitAction>()

    val detailsExpanded = MutableLiveData(false)

    val showExitModal = MutableLiveData<Boolean>()

    val errorMessage = MutableLiveData<Int>()

    val submittedMessage = MutableLiveData<Int>()

    // The message to the teacher.
    val currentUser get() = wardsRepository.profile.value

    val currentThreadId = MutableLiveData<String>()

    val teacherMessage = MutableLiveData("")

    val messageSentEvent = MutableLiveData<ConsumableEvent<String>>()

    val sendMessageKOEvent = MutableLiveData<ConsumableEvent<Boolean>>()

    val messageSent = MutableLiveData<Boolean>()

    val snackbarMessage = MutableLiveData<Int>()

    /** An uploaded file as the screens list it. */
    val attachmentMapper = app.messagethread.ThreadMapper()

    fun load(assignmentId: String) {
        // Every Success from the source shows the assignment again. A Failure only sets the error
        // and leaves what is already shown.
        AssignmentSource(dependencies, assignmentId).flow.onEach {
            if (it is Resource.Success) show(it.data)
            if (it is Resource.Failure) errorMessage.value = R.string.assignment_not_loaded
        }.launchIn(viewModelScope)
    }

    private fun show(loaded: Assignment) {
        assignment.value = loaded
        // The single assignment is mapped as a one-item list by the list's own mapper, so it reads
        // here as it does in the assignments list.
        assignmentUi.value = AssignmentsDataSource(statusMapper, dependencies, "")
            .mapToItems(AssignmentsList(listOf(loaded))).first()
        // Attachments and body are taken from the server only while they are empty, so a reload or
        // a submit reply does not replace what the user added or typed.
        if (attachments.value.isNullOrEmpty()) {
            attachments.value = loaded.submission.content.attachments.map(statusMapper.uiDataMapper::toUi)
        }
        if (messageBody.value.isNullOrEmpty()) messageBody.value = loaded.submission.content.content
        updateSubmitAction()
    }

    /** The submission's status, as the assignments list words it. */
    fun statusText(): String = statusMapper.statusText(assignmentUi.value.submission)

    /** Turned in: resubmit; nothing added: mark as done; otherwise submit. */
    fun updateSubmitAction() {
        submitAction.value = when {
            // Checked first: a turned-in submission is Resubmit even with nothing added.
            assignmentUi.value.submission.turnedIn -> SubmitAction.Resubmit
            // A body of whitespace alone counts as nothing written.
            attachments.value.isNullOrEmpty() && messageBody.value.isNullOrBlank() -> SubmitAction.MarkAsDone
            else -> SubmitAction.Submit
        }
    }

    fun addAttachment(attachment: AttachmentUI) {
        // A new list is assigned so observers are told. Adding the same attachment twice lists it
        // twice.
        attachments.value = attachments.value.orEmpty() + attachment
        updateSubmitAction()
    }

    /** A file is deleted from the server too; a link only leaves the list. */
    fun removeAttachment(attachment: AttachmentUI) {
        // minus drops only the first equal entry.
        attachments.value = attachments.value.orEmpty() - attachment
        if (attachment.kind != app.attachments.model.AttachmentKind.LINK) {
            // The list changes at once whatever the delete's outcome. The delete runs on its own
            // in viewModelScope.
            attachmentsRepository.deleteAttachment("assignments", listOf(attachment.id)).launchIn(viewModelScope)
        }
        updateSubmitAction()
    }

    /**
     * Sends the content and the attachments' ids; nothing added is marked done, except where the
     * assignment asks for a file.
     */
    fun submit() {
        // Nothing is sent before an assignment has loaded.
        val loaded = assignment.value ?: return
        // A turned-in submission is Resubmit, so this stops only a first submission with nothing
        // added.
        if (submitAction.value == SubmitAction.MarkAsDone && loaded.fileRequired) {
            errorMessage.value = R.string.file_required
            return
        }
        viewModelScope.launch {
            val body = UpdateSubmissionContentDTO(loaded.submission.id, messageBody.value.orEmpty(), attachments.value.orEmpty().map { it.id })
            val result = getResource { dependencies.api.submitAssignment(loaded.id, body) }
            if (result is Resource.Success) {
                // The reply is shown as the new assignment, which also recomputes the submit
                // action.
                show(dependencies.mapper.mapAssignment(result.data))
                submittedMessage.value = R.string.assignment_submitted
            } else {
                errorMessage.value = R.string.submit_failed
            }
        }
    }

    /** Leaving asks first while something is written or added. */
    fun onBack() {
        // Only emptiness counts, not change since loading, so a submission that loaded with
        // content also asks.
        showExitModal.value = !messageBody.value.isNullOrEmpty() || !attachments.value.isNullOrEmpty()
    }

    /** A message to the assignment's teacher, in their thread with the user. */
    fun sendMessage(text: String) {
        // Runs in viewModelScope, so it stops when the view model is cleared.
        viewModelScope.launch { sendMessage(this@SubmitAssignmentViewModel, text) }
    }

    fun onSendFailed() {
        // A new event each time, so every failure reaches observers.
        sendMessageKOEvent.value = ConsumableEvent(true)
    }

    /** A message the teacher got leaves the box empty. */
    fun onMessageSent() {
        teacherMessage.value = ""
    }
}
