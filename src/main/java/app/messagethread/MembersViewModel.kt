/*
 * Holds the members screen's state: the signed-in profile, read once, and a member list that
 * starts empty and is replaced on each successful load.
 */
package app.messagethread

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.ui.EventViewModel
import app.ui.model.RecipientUI
import app.rooms.RoomsUser
import app.messages.thread.MessagesThreadRepository
import wards.data.WardsRepository

class MembersViewModel(
	roomsInfoRepository: WardsRepository,
	val messagesThreadRepository: MessagesThreadRepository,
	val mapper: ThreadMapper) : EventViewModel() {

	/**
	 * This is a snapshot taken at construction, so the user id that MembersCollector leaves out
	 * stays fixed for this view model.
	 */
	val roomsInfo: RoomsUser = roomsInfoRepository.profile.value
	val membersLiveData: MutableLiveData<List<RecipientUI>> =
		MutableLiveData<List<RecipientUI>>(emptyList())
	/**
	 * Observers get this read-only view, while MembersCollector writes through membersLiveData.
	 */
	val members: LiveData<List<RecipientUI>> = membersLiveData

	/** The thread's members as stored with its messages, the user left out. */
	fun loadMembers(threadId: String) {
		viewModelScope.launch { SetThreadIdCoroutine(this@MembersViewModel, threadId)() }
	}
}
