package com.branelor.rooms.message_thread.ui

import app.ui.EventViewModel
import app.ui.ConsumableEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import com.branelor.rooms.message_thread.ui.models.ThreadUI
import app.messagethread.ThreadMapper as MessageThreadMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.model.MessageUI
import app.ui.model.RecipientUI as Recipient
import app.messagethread.paging.MessageThreadDependencies
import app.classes.data.ClassesRepository
import attachments3.AttachmentsRepository
import wards.data.WardsRepository as RoomsInfoRepository
import app.attachments.model.AttachmentUI
import app.network.resource.Resource
import app.messages.thread.ClassAttendeesSource
import app.messages.thread.MessagesThreadRepository

class MessagesThreadViewModel(
    roomsInfoRepository: RoomsInfoRepository,
    val messagesThreadRepository: MessagesThreadRepository,
    val classRepository: ClassesRepository,
    private val attachmentsRepository: AttachmentsRepository,
    val mapper: MessageThreadMapper,
    private val dataSource: MessageThreadDependencies
) : EventViewModel() {

    enum class ThreadCreationState {
        NewThread, CreatingThread, ExistingThread, SearchingRecipients
    }

    /**
     * Read once at construction; later profile changes are not seen here.
     */
    val currentUser = roomsInfoRepository.profile.value

    val currentUserId get() = currentUser.userId

    val isLoading = MutableStateFlow(false)

    /**
     * The text of the snackbar to show, a string resource id (0 at the start) wrapped in a
     * ConsumableEvent so each one is handled once by the observer.
     */
    val snackbarTextIds =
        MutableStateFlow<ConsumableEvent<Int>>(ConsumableEvent(0))

    val snackbarTextId = snackbarTextIds.asLiveData(Dispatchers.IO)

    val _chatThread = MutableLiveData<ThreadUI>()

    val threadState = MutableLiveData(ThreadCreationState.NewThread)

    val threadCreationState: LiveData<ThreadCreationState> = threadState

    /**
     * True for NewThread, CreatingThread and SearchingRecipients; only an existing thread blocks
     * creation.
     */
    val canCreateThread = threadCreationState.map { it != ThreadCreationState.ExistingThread }

    val _draftText = MutableLiveData("")

    val draftText: LiveData<String> = _draftText

    // Uses the chat thread's name only when the thread itself has no name
    val threadName: LiveData<String> = messagesThreadRepository.chatThreadInfo
        .onEach { }
        .combine(_chatThread.asFlow()) { chatThread, thread ->
            (if (thread.threadName().isEmpty()) chatThread?.name else null) ?: thread.threadName()
        }
        .asLiveData()
        .distinctUntilChanged()

    val sentMessageId = MutableLiveData<Any>()

    val sendButtonEvents: LiveData<Any> = sentMessageId

    val _messageToResend = MutableLiveData<ConsumableEvent<MessageUI>>()

    val messageToResend: LiveData<ConsumableEvent<MessageUI>> = _messageToResend

    /**
     * Each new thread emitted on _chatThread builds a fresh paged source scoped to viewModelScope,
     * and switchMap drops the previous thread's list.
     */
    val messages: LiveData<PagedList<MessageUI>> = _chatThread.map {
        dataSource.getMessages(it.id, viewModelScope)
    }.switchMap { it.pagedList }

    private val _resentMessageId = MutableLiveData<String>()

    val resentMessageId: LiveData<String> = _resentMessageId

    val memberNamesFormatted = MutableLiveData("")

    val membersLive = MutableLiveData<List<Recipient>>()

    private val membersMediator = MediatorLiveData<List<Recipient>>()

    /**
     * Runs after the properties above it are initialised, so membersLive and membersMediator
     * already exist here.
     */
    init {
        membersMediator.addSource(membersLive) { membersMediator.value = it }
        // Only Success results update the members; other resource states leave the previous list
        // in place. The current user is filtered out by id.
        viewModelScope.launch {
            ClassAttendeesSource(messagesThreadRepository).flow.collect { resource ->
                if (resource is Resource.Success) {
                    // Every participant except the current user
                    membersLive.value = resource.data.participants
                        .filter { it.id != currentUser.userId }
                        .map { mapper.toParticipantUI(it) }
                }
            }
        }
    }

    /**
     * Declared after init, but the mediator was created earlier, so this just exposes the same
     * instance.
     */
    val members: LiveData<List<Recipient>> = membersMediator

    /** What is typed in the recipients' field, and the members that it matches. */
    val searchQuery = MutableLiveData("")
    val membersResult = MediatorLiveData<List<Recipient>>()

    val selectedRecipients = MutableStateFlow<List<Recipient>>(emptyList())
    val selectedRecipientsFlow: StateFlow<List<Recipient>> = selectedRecipients

    val _selectedImages = MutableLiveData<List<AttachmentUI>>()

    val selectedImages: LiveData<List<AttachmentUI>> = _selectedImages

    val _selectedDocuments = MutableLiveData<List<AttachmentUI>>()

    val selectedDocuments: LiveData<List<AttachmentUI>> = _selectedDocuments

    /**
     * Stops the open thread's socket when the screen is gone.
     */
    override fun onCleared() {
        _chatThread.value?.let { messagesThreadRepository.stopSocket(it.id) }
    }

    /** The open thread's members. */
    fun showMembers() {
        _chatThread.value?.let { navigate(app.messagethread.MessageThreadToMembersAction(it.id)) }
    }

    /**
     * Adds a recipient to the new thread and looks up the thread that the user already has with
     * the ones picked.
     */
    fun selectRecipient(recipient: Recipient) {
        if (recipient in selectedRecipients.value) return
        recipient.selectedState.set(true)
        selectedRecipients.value = selectedRecipients.value + recipient
        viewModelScope.launch {
            app.messagethread.FindChatThread(this, this@MessagesThreadViewModel, selectedRecipients.value.map { it.recipientId })()
        }
        startThreadCreation()
    }

    fun startThreadCreation() {
        threadState.value = ThreadCreationState.CreatingThread
    }

    fun sendMessage(message: MessageUI) {
        viewModelScope.launch {
            messagesThreadRepository.sendMessage(mapper.toDomainMessage(message))
        }
    }

    /**
     * The copy carries status 1, leaving the caller's message unchanged; the resent id is
     * published only after sendMessage returns inside the coroutine.
     */
    fun resendMessage(message: MessageUI) {
        viewModelScope.launch {
            // Stores the message again with its status set to 1, on the thread's socket again, for
            // the worker to send
            messagesThreadRepository.listenToChatThreadChannel(message.chatThreadId, currentUser.userId)
            // As for a message to a teacher, a second's pause lets the channel open before the send.
            delay(1000)
            messagesThreadRepository.insertMessage(mapper.toDomainMessage(message.copy(status = 1)))
            _resentMessageId.value = message.id
        }
    }

    /**
     * Closes the previous thread's socket before switching, so only one thread's socket is open
     * at a time; the new socket connects only after the thread id is set.
     */
    fun openThread(thread: ThreadUI) {
        _chatThread.value?.let { messagesThreadRepository.stopSocket(it.id) }
        _chatThread.value = thread
        messagesThreadRepository.listenToChatThreadChannel(thread.id, currentUser.userId)
    }
}
