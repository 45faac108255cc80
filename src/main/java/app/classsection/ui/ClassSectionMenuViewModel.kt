/*
 * Builds the tab menu for the selected class, pairing each tab with its badge count, and handles
 * taps on those tabs. The menu list is recomputed whenever the selected class or the badge data
 * emits. selectTab updates the repository selection, clears the tab's badge and navigates.
 * badgeTabType is the one mapping between badge kinds and tabs, and both directions use it.
 */
package app.classsection.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.badges.BadgesNotifier
import app.classes.data.ClassesRepository
import app.classmenu.ClassSectionMenuMapper
import app.classmenu.ClassSectionMenuUI
import app.util.orZero
import app.ui.ConsumableEvent
import app.ui.EventViewModel
import app.badge.BadgeType
import app.classroom.PostType as ClassTabType
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import androidx.navigation.ActionOnlyNavDirections
import com.branelor.reno610.R

class ClassSectionMenuViewModel(
    val classesRepository: ClassesRepository,
    val mapper : ClassSectionMenuMapper,
    private val badgesNotifier: BadgesNotifier
) : EventViewModel() {

    val mutableBadges = MutableLiveData<ConsumableEvent<Any>>()
    val badges: LiveData<ConsumableEvent<Any>> = mutableBadges

    var roomsSectionList: LiveData<List<ClassSectionMenuUI>>

    init {
        // Each tab takes its count from the first badge entry that has the same class and a kind
        // mapping to that tab. For example, an entry for class 7 of kind STREAM with count 3 shows
        // 3 on STREAMS while class 7 is selected. Tabs with no match go through orZero.
        roomsSectionList = classesRepository.selectedClassFlow.combine(badgesNotifier.badgesFlow)
        { classSection, rooms ->  classesRepository.tabs.map {
                tab -> val badge = rooms.firstOrNull { room ->
                    classSection.classId == room.classId && tab.type == badgeTabType(room.badgeType)
                }
                mapper.toMenuUi(tab, badge?.count.orZero())
            } }.asLiveData()
    }

    /** The selected class's name, over its tabs. */
    val className: LiveData<String> = classesRepository.selectedClassFlow.map { it.className }.asLiveData()

    /** Selects the tapped tab, clears its badge and opens its screen, once that screen is in. */
    fun selectTab(item: ClassSectionMenuUI) {
        classesRepository.selectTab(item.type)
        // The badge kind is found in reverse through badgeTabType. CLASS_INFO has no kind, so
        // tapping it clears nothing.
        BadgeType.values().find { badgeTabType(it) == item.type }?.let {
            badgesNotifier.resetBadge(classesRepository.selectedClassFlow.value.classId, it.value, viewModelScope)
        }
        // Tab types outside these four are selected but open no screen.
        when (item.type) {
            ClassTabType.CLASS_INFO -> ActionOnlyNavDirections(R.id.to_class_info)
            ClassTabType.ASSIGNMENTS -> ActionOnlyNavDirections(R.id.to_assignments)
            ClassTabType.STREAMS -> ActionOnlyNavDirections(R.id.to_streams)
            ClassTabType.MESSAGES -> ActionOnlyNavDirections(R.id.to_messages)
            else -> null
        }?.let { navigate(it) }
    }

    /**
     * Exhaustive over BadgeType, so a new badge kind needs a branch here before it compiles.
     */
    private fun badgeTabType(badgeType: BadgeType): ClassTabType = when (badgeType) {
        BadgeType.STREAM -> ClassTabType.STREAMS
        BadgeType.CLASSWORK -> ClassTabType.ASSIGNMENTS
        BadgeType.MESSAGES -> ClassTabType.MESSAGES
    }
}
