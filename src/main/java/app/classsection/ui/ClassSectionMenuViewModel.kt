package app.classsection.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.badges.BadgesNotifier
import app.classes.data.ClassesRepository
import app.classmenu.ClassSectionMenuMapper
import app.classmenu.ClassSectionMenuUi
import app.extensions.orZero
import app.ui.ConsumableEvent
import app.ui.EventViewModel
import app.badge.BadgeType
import app.classes.model.ClassTabType
import kotlinx.coroutines.flow.combine

class ClassSectionMenuViewModel(
    val classesRepository: ClassesRepository,
    val mapper : ClassSectionMenuMapper,
    badgesNotifier: BadgesNotifier
) : EventViewModel() {

    val mutableBadges = MutableLiveData<ConsumableEvent<Any>>()
    val badges: LiveData<ConsumableEvent<Any>> = mutableBadges

    var roomsSectionList: LiveData<List<ClassSectionMenuUi>>

    init {
        // The menu is rebuilt whenever either the selected class or the badges emit. combine waits
        // until both have emitted once before producing a list.
        roomsSectionList = classesRepository.selectedClassFlow.combine(badgesNotifier.badgesFlow)
        { classSection, rooms ->  classesRepository.tabs.map {
                // The first badge whose class and tab type match the current class and tab is
                // used. Tabs with no matching badge get a count of 0.
                tab -> val badge = rooms.firstOrNull { room ->
                    classSection.classId == room.classId && tab.type == badgeTabType(room.badgeType)
                }
                mapper.toMenuUi(tab, badge?.count.orZero())
            } }.asLiveData()
    }

    /**
     * This when is exhaustive with no else, so adding a BadgeType fails to compile until it is
     * mapped.
     */
    private fun badgeTabType(badgeType: BadgeType): ClassTabType = when (badgeType) {
        BadgeType.STREAMS -> ClassTabType.STREAMS
        BadgeType.ASSIGNMENTS -> ClassTabType.ASSIGNMENTS
        BadgeType.MESSAGES -> ClassTabType.MESSAGES
    }
}
