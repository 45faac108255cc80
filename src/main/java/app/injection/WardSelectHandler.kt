/*
 * Runs on a ward button tap and reaches both repositories through the fragment's view model. It
 * compares the selected ward's userId with the tapped id, then updates the wards repository before
 * the classes repository.
 */
package app.injection

import app.menu.WardItem

/**
 * Selects the given ward in the rooms and classes repositories unless it is already selected.
 */
class WardSelectHandler(
    val menuFragment: ClassMenuFragment
) : Function1<WardItem, Unit> {
    override fun invoke(ward: WardItem) {
        val viewModel = menuFragment.classesMenuViewModel
        val roomsInfoRepository = viewModel.roomsInfoRepository
        if (roomsInfoRepository.selectedWard.value.userId != ward.id) {
            val repository = roomsInfoRepository
            val wardId = ward.id
            val selected =
                repository.wardsState.value.first { wardId == it.userId }
            repository.selectWard(selected)
            val classesRepository = viewModel.classesRepository
            classesRepository.selectWard(ward.id)

        }

    }
}
