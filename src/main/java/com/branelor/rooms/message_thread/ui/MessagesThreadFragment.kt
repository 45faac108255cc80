package com.branelor.rooms.message_thread.ui

import androidx.fragment.app.viewModels
import app.messagethread.ThreadArgs
import app.ui.ViewModelFragment
import com.branelor.reno610.R
import messages.MessagesAdapter
import messages.MessagesThreadFragmentBinding

/**
 * A thread of the class: its members' names over its messages, the stored ones at once and the
 * older ones as the list reaches its top; what arrives on the socket shows as it comes.
 */
class MessagesThreadFragment : ViewModelFragment<MessagesThreadFragmentBinding>() {

    @get:JvmName("messagesViewModel")
    val messagesViewModel: MessagesThreadViewModel by viewModels { viewModelFactory }

    lateinit var messagesThreadAdapter: MessagesAdapter

    override fun getLayoutResId(): Int = R.layout.messages_thread_fragment

    override fun getViewModel(): MessagesThreadViewModel = messagesViewModel

    override fun initViews() {
        messagesThreadAdapter = MessagesAdapter(messagesViewModel.currentUserId)
        binding.recyclerView.adapter = messagesThreadAdapter
        messagesViewModel.threadName.observe(viewLifecycleOwner) { binding.threadName.text = it }
        binding.membersButton.setOnClickListener { messagesViewModel.showMembers() }
        messagesViewModel.messages.observe(viewLifecycleOwner) { messagesThreadAdapter.submitList(it) }
        ThreadArgs.fromBundle(requireArguments()).thread?.let {
            if (messagesViewModel._chatThread.value?.id != it.id) messagesViewModel.openThread(it)
        }
    }
}
