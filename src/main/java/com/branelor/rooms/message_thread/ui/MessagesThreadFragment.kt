/*
 * Shows one message thread and, while no thread exists, the recipients for a new one. initViews
 * binds two adapters, the toolbar header and the compose box to the view model, and routes several
 * streams into MessagesThreadObserver by an integer code. It then opens the thread from the
 * arguments if one is given. Typing in the search field feeds searchQuery, drafts arrive through
 * onTextChanged, and onSendClicked sends the draft, creating the thread first when it has no id.
 */
package com.branelor.rooms.message_thread.ui

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import adapters.RecipientListAdapter
import app.attachments.model.AttachmentUI
import app.databinding2.MessageThreadBinding
import app.messagethread.CreateAndSendChatThread
import app.messagethread.DeleteMessage
import app.messagethread.MessageDownloadListener
import app.messagethread.MessageFailedBottomSheet
import app.messagethread.MessagesThreadObserver
import app.messagethread.SendSocketMessageAction
import app.messagethread.ThreadArgs
import app.messagethread.ThreadObserver
import app.ui.ContextThemeColors
import app.ui.EventObserver
import app.ui.ViewModelFragment
import com.branelor.reno610.R
import com.branelor.rooms.message_thread.ui.MessagesThreadViewModel.ThreadCreationState
import com.branelor.rooms.message_thread.ui.header.ChatHeaderTextView
import com.branelor.rooms.message_thread.ui.sender_box.SenderCenterBox
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.launch
import messages.MessagesAdapter

/**
 * A thread of the class: its members' names over its messages, the stored ones at once and the
 * older ones as the list reaches its top; what arrives on the socket shows as it comes. Opened
 * without a thread, it first offers the class's teachers as recipients.
 */
class MessagesThreadFragment : ViewModelFragment<MessageThreadBinding>(), SenderCenterBox.Listener {

    @get:JvmName("messagesViewModel")
    val messagesViewModel: MessagesThreadViewModel by viewModels { viewModelFactory }

    lateinit var messagesThreadAdapter: MessagesAdapter

    lateinit var recipientsAdapter: RecipientListAdapter

    /** The row of the message whose file is being downloaded. */
    var downloadPosition = 0

    /**
     * This is a getter, not a field, so each read calls WorkManager.getInstance, and
     * requireContext throws while the fragment is not attached.
     */
    val workManager get() = WorkManager.getInstance(requireContext())

    override fun getLayoutResId(): Int = R.layout.messages_thread_fragment

    override fun getViewModel(): MessagesThreadViewModel = messagesViewModel

    override fun initViews() {
        val vm = messagesViewModel
        messagesThreadAdapter = MessagesAdapter(vm, this)
        binding.recyclerView.adapter = messagesThreadAdapter
        recipientsAdapter = RecipientListAdapter(vm)
        binding.secondaryRecyclerView.adapter = recipientsAdapter
        binding.composeBox.setListener(this)
        val header = binding.toolbar.requireViewById<ChatHeaderTextView>(R.id.thread_name)
        vm._chatThread.observe(viewLifecycleOwner) { header.thread = it }
        vm.threadName.observe(viewLifecycleOwner) { header.text = it }
        binding.toolbar.setOnClickListener { vm.showMembers() }
        vm.messages.observe(viewLifecycleOwner) { messagesThreadAdapter.submitList(it) }
        // The integer picks how MessagesThreadObserver reacts. sentMessageId and resentMessageId
        // both use 3, so sent and resent ids get the same handling.
        vm.threadCreationState.observe(viewLifecycleOwner, MessagesThreadObserver(0, this))
        vm.canCreateThread.observe(viewLifecycleOwner) {
            binding.chipGroup.isVisible = it
            binding.editText.isVisible = it
        }
        // The recipients are offered until one is picked, and again while more are searched for.
        vm.threadCreationState.observe(viewLifecycleOwner) {
            binding.secondaryRecyclerView.isVisible = it == ThreadCreationState.NewThread || it == ThreadCreationState.SearchingRecipients
        }
        vm.members.observe(viewLifecycleOwner, ThreadObserver(vm, 0))
        vm.membersResult.observe(viewLifecycleOwner, MessagesThreadObserver(2, this))
        vm.sentMessageId.observe(viewLifecycleOwner, MessagesThreadObserver(3, this))
        vm.resentMessageId.observe(viewLifecycleOwner, MessagesThreadObserver(3, this))
        vm.selectedRecipients.asLiveData().observe(viewLifecycleOwner, MessagesThreadObserver(4, this))
        vm.selectedImages.observe(viewLifecycleOwner, MessagesThreadObserver(5, this))
        vm.selectedDocuments.observe(viewLifecycleOwner, MessagesThreadObserver(6, this))
        vm.snackbarTextId.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.takeIf { it != 0 }?.let {
                ContextThemeColors.showSnackbarRes(binding.root, it, true, false, null, 12)
            }
        }
        vm.messageToResend.observe(viewLifecycleOwner, EventObserver { message ->
            MessageFailedBottomSheet().apply {
                onRetry = MessageResendAction(this@MessagesThreadFragment, message)
                // DeleteMessage runs in viewModelScope, so it goes on after the sheet and this
                // view are gone and stops only when the view model is cleared.
                onDismiss = { vm.viewModelScope.launch { DeleteMessage(message, vm)() } }
            }.show(childFragmentManager, null)
        })
        binding.editText.doAfterTextChanged {
            vm.searchQuery.value = it.toString()
            // Empty text leaves threadState as it was. Nonempty text moves it to
            // SearchingRecipients unless an existing thread is open.
            if (!it.isNullOrEmpty() && vm.threadState.value != ThreadCreationState.ExistingThread) {
                vm.threadState.value = ThreadCreationState.SearchingRecipients
            }
        }
        // With no arguments an empty Bundle is parsed, which gives no thread and skips this block.
        // openThread is skipped when the view model already holds a thread with the same id, as
        // when the view is rebuilt over the same view model.
        ThreadArgs.fromBundle(arguments ?: Bundle()).thread?.let {
            if (vm._chatThread.value?.id != it.id) vm.openThread(it)
            vm.threadState.value = ThreadCreationState.ExistingThread
        }
    }

    /** Sends what is typed: in the open thread, or in a new one made with the recipients picked. */
    override fun onSendClicked() {
        val vm = messagesViewModel
        val text = vm.draftText.value.orEmpty()
        // Blank text, such as three spaces, sends nothing, and neither does any text while no
        // thread value is held.
        if (text.isBlank() || vm._chatThread.value == null) return
        vm.viewModelScope.launch {
            // A thread whose id is null or empty is created and gets the text as its first
            // message; any other thread gets the text over the socket.
            if (vm._chatThread.value?.id.isNullOrEmpty()) CreateAndSendChatThread(vm, text)() else SendSocketMessageAction(vm, text)()
        }
        // The coroutine already holds the text, so clearing the field here does not change what is
        // sent.
        binding.composeBox.requireViewById<TextInputEditText>(R.id.messageEditText).setText("")
    }

    override fun onTextChanged(text: String) {
        messagesViewModel._draftText.value = text
    }

    override fun onItemOpened(attachment: AttachmentUI) {
        ContextThemeColors.openExternal(requireContext(), attachment.url, attachment.fileName)
    }

    override fun onItemDeleted(attachment: AttachmentUI) {}

    override fun onItemShared(attachment: AttachmentUI) {}

    override fun onItemDownloaded(attachment: AttachmentUI) {
        // indexOfFirst finds the first message holding this attachment, for example 2 when it is
        // in the third message, and gives -1 when none holds it. The 0 is used only when there is
        // no current list.
        downloadPosition = messagesThreadAdapter.currentList?.indexOfFirst { attachment in it.messageAttachments } ?: 0
        downloadToDevice(attachment, MessageDownloadListener(this))
    }
}
