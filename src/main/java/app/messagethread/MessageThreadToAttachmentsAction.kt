/*
 * This navigation action goes from the message thread to its attachments screen, carrying the
 * thread id in the Bundle under the key threadId, where the destination reads it.
 */
package app.messagethread

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.reno610.R

data class MessageThreadToAttachmentsAction(val threadId: String) : NavDirections {

	override fun getActionId(): Int = R.id.action_message_thread_fragment_to_messagesThreadAttachmentsFragment

	override fun getArguments(): Bundle {
		return Bundle().apply { putString("threadId", threadId) }
	}

	override fun toString(): String =
		"ActionMessageThreadFragmentToMessagesThreadAttachmentsFragment(threadId=$threadId)"
}
