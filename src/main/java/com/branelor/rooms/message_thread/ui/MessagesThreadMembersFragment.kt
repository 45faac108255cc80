/*
 * Shows the members of the message thread whose id comes in the navigation arguments. When the
 * binding is ready, the view model loads that thread's members. initViews then routes the view
 * model's members LiveData through a MembersObserver into the MembersAdapter set on membersList.
 */
package com.branelor.rooms.message_thread.ui

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.ui.EventViewModel
import app.ui.ViewModelFragment
import app.messagethread.MembersFragmentArgs
import app.messagethread.MembersViewModel
import adapters.MembersAdapter
import app.injection.MembersObserver
import app.databinding2.MessagesThreadMembersFragmentBinding
import com.branelor.reno610.R
import app.documents.ui.NavigationClick

class MessagesThreadMembersFragment :
    ViewModelFragment<MessagesThreadMembersFragmentBinding>() {

    companion object {
        const val DEFAULT_ARG = 0
    }

    override fun getLayoutResId() = R.layout.messages_thread_members_fragment

    private val navArgs: MembersFragmentArgs by navArgs()

    /**
     * Built by the inherited viewModelFactory; getViewModel returns it to the base class.
     */
    private val membersViewModel: MembersViewModel by viewModels { viewModelFactory }

    override fun getViewModel(): EventViewModel = membersViewModel

    override fun onBindingReady() {
        membersViewModel.loadMembers(navArgs.threadId)
    }

    override fun initViews() {
        val actionUIAdapter = MembersAdapter()
        // Bound to the view lifecycle, so updates stop once the view is destroyed.
        membersViewModel.members.observe(
            viewLifecycleOwner, MembersObserver(
                actionUIAdapter
            )
        )
        with(binding) {
            membersList.adapter = actionUIAdapter
            toolbar.setNavigationOnClickListener(NavigationClick(this@MessagesThreadMembersFragment))
        }
    }
}
