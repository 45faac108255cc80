/*
 * This navigation action goes from the thread to its members screen, and it stores threadId under
 * the key that MembersFragmentArgs.fromBundle requires.
 */
package app.messagethread

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.reno610.R

data class MessageThreadToMembersAction(
    val threadId: String
) : NavDirections {

    override fun getActionId(): Int = R.id.action_messages_thread_fragment_to_messages_thread_members_fragment

    override fun getArguments() = Bundle().apply { putString("threadId", threadId) }

    override fun toString(): String =
        "ActionMessagesThreadFragmentToMessagesThreadMembersFragment(threadId=$threadId)"
}
