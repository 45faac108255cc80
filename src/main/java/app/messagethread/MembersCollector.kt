/*
 * Turns each loaded participant list into the members list the view model shows, while any result
 * other than Success leaves the list unchanged.
 */
package app.messagethread

import app.network.resource.Resource
import app.chat.model.Participant
import com.branelor.reno610.R
import kotlinx.coroutines.flow.FlowCollector

internal class MembersCollector(
	private val viewModel: MembersViewModel) : FlowCollector<Resource<List<Participant>>> {

	override suspend fun emit(value: Resource<List<Participant>>) {
		when (value) {
			is Resource.Success -> {
				// Staff first, then students, then everyone else; by name within each group, without the current user
				val collection = value.data.map { viewModel.mapper.toParticipantUI(it) }
					.sortedWith(compareBy(
						{
							when (it?.role) {
								// Sort keys are staff -1, student 0 and anything else 1, so a
								// guardian named Ann still comes after a student named Zoe.
								R.string.staff_type -> -1
								R.string.student_type -> 0
								else -> 1
							}
						},
						{ it.fullName }))
					.filter { it.id != viewModel.roomsInfo.userId }

				// Setting value rather than posting it needs the main thread, which the
				// viewModelScope launch gives.
				viewModel.membersLiveData.value = collection
			}
			else -> {}
		}
	}
}
