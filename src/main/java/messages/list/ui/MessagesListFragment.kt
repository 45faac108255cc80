package messages.list.ui

import androidx.navigation.fragment.NavHostFragment
import android.os.Bundle
import androidx.fragment.app.viewModels
import app.network.resource.Resource
import app.ui.ViewModelFragment
import com.branelor.reno610.R
import messages.list.databinding.MessagesListFragmentBinding

/**
 * The class's inbox: its threads, newest first, by pages, with the unread ones marked; a thread
 * that gets a message on the socket moves up; a tap opens it.
 */
class MessagesListFragment : ViewModelFragment<MessagesListFragmentBinding>() {

    private val messagesViewModel: MessagesListViewModel by viewModels { viewModelFactory }

    override fun getLayoutResId(): Int = R.layout.messages_list_fragment

    override fun getViewModel(): MessagesListViewModel = messagesViewModel

    override fun initViews() {
        // The adapter gets the view model so a tapped row can open its thread.
        val adapter = MessagesListAdapter(messagesViewModel)
        binding.messages.adapter = adapter
        // A thread named by a push message opens once it is listed.
        var threadToOpen = MessagesListFragmentArgs.fromBundle(arguments ?: Bundle()).chatThreadId
        // Each new list is searched for the pushed thread; once found it is cleared here and from
        // the arguments, so a rebuilt view won't open it again.
        messagesViewModel.pagedList.observe(viewLifecycleOwner) { list ->
            adapter.submitList(list)
            // Unloaded slots are null; with no thread to open, only such a slot can match, so
            // nothing opens.
            list.snapshot().firstOrNull { it?.id == threadToOpen }?.let {
                threadToOpen = null
                arguments?.remove("chatThreadId")
                messagesViewModel.openThread(it)
            }
        }
        // A thread screen without a thread starts a new one.
        binding.newMessage.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(R.id.action_messagesFragment_to_messagesThreadFragment, Bundle())
        }
        // Only a failure shows text; any other state clears it.
        messagesViewModel.refreshState.observe(viewLifecycleOwner) {
            binding.status.text = if (it is Resource.Failure) it.message else ""
        }
    }
}
