package app.messagethread

import app.messages.thread.ChatParticipantsCoroutine
import kotlinx.coroutines.flow.flow

/**
 * Loads the participants of the given chat thread and hands each result to [MembersCollector].
 */
internal class SetThreadIdCoroutine(viewModel: MembersViewModel, private val chatThreadId: String) {

	private val collector: MembersCollector by lazy { MembersCollector(viewModel) }

	/**
	 * This flow is cold, so ChatParticipantsCoroutine runs again on every invoke and emits Resource results
	 * straight to MembersCollector.
	 */
	private val chatParticipantsFlow by lazy {
		flow {
			ChatParticipantsCoroutine(repository, chatThreadId).collect(this)
		}
	}

	private val repository by lazy { viewModel.messagesThreadRepository }

	suspend operator fun invoke() {
		chatParticipantsFlow.collect(collector)
	}
}
