/*
 * Turns repository flows into the state that the class menu screen observes. The init block merges
 * classes with badge counts into menu items, maps the selected ward and the ward list through
 * ClassMenuMapper, and exposes user info. It then starts loading classes and the badge
 * subscription in viewModelScope. Selecting a class updates the classes repository and navigates.
 * The back methods post a message event for the fragment.
 */
package app.injection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import com.branelor.reno610.R
import app.auth.AuthRepository
import app.badges.BadgesNotifier
import app.classes.data.ClassesRepository
import app.menu.ClassMenuItem
import app.menu.ClassMenuMapper
import app.menu.WardItem
import app.rooms.Ward
import app.ui.ConsumableEvent
import app.ui.EventViewModel
import app.auth.model.UserInfo
import kotlinx.coroutines.launch
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import wards.data.WardsRepository

class ClassMenuViewModel @Inject constructor(
    authRepository: AuthRepository,
    val roomsInfoRepository: WardsRepository,
    val classesRepository: ClassesRepository,
    val mapper: ClassMenuMapper,
    badgesNotifier: BadgesNotifier,
) : EventViewModel() {

    val classesList: LiveData<List<ClassMenuItem>>
    val currentWard: LiveData<WardItem>
    val authState: LiveData<UserInfo>
    val wards: StateFlow<List<WardItem>>

    init {
        val classesFlow = classesRepository.classesFlow
        val wardFlow = roomsInfoRepository.selectedWard
        val badgesFlow = badgesNotifier.badgesFlow
        // Badge counts whose classId matches are summed per class. For example, badges (A,2),
        // (A,1), (B,5) give class A a count of 3, and a class with no badges gets 0. combine waits
        // until both flows have emitted once, then re-emits when either emits.
        classesList = combine(classesFlow, badgesFlow) { classes, badges ->

            val menuRooms = mutableListOf<ClassMenuItem>()

            classes.forEach { item ->
                menuRooms.add(
                    ClassMenuItem(item.classId, item.className,
                        badges.filter { badgeItem ->
                            item.classId == badgeItem.classId
                        }.sumBy { it.count })
                )

            }
            menuRooms
        }.asLiveData()
        // asLiveData collects the mapped flow only while the LiveData has active observers.
        currentWard = WardFlowCollector(
            wardFlow,
            this
        ).asLiveData()
        val authFlow = authRepository.userInfoStateFlow
        authState = authFlow.asLiveData()
        // Eagerly starts collecting at once in viewModelScope, from an empty list. That way
        // wards.value can be read before the repository emits.
        wards = WardListFlowCollector(
            roomsInfoRepository.wards,
            this
        ).stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
        // This runs in viewModelScope, so loading is cancelled when the view model is cleared.
        viewModelScope.launch { classesRepository.loadClasses(roomsInfoRepository) }
        badgesNotifier.initSubscription(viewModelScope)
    }

    /** Selects the tapped class and opens its tabs. */
    fun selectClass(item: ClassMenuItem) {
        // first throws NoSuchElementException if the tapped id is missing from the classes flow's
        // current value.
        classesRepository.selectClass(classesRepository.classesFlow.value.first { it.classId == item.id })
        navigate(ActionOnlyNavDirections(R.id.to_class_sections))
    }

    /** Both close the class menu, back to the school's sections. */
    fun backTriggered() {
        // Setting value directly requires the main thread. A new event object is posted on each
        // tap.
        mutableMessages.value = ConsumableEvent(Any())
    }

    fun backToVisionboardTriggered() = backTriggered()

    /**
     * Each collect wraps the downstream collector, so every upstream Ward is mapped by the view
     * model's mapper and emitted in order, in the collecting coroutine.
     */
    class WardFlowCollector(
        private val upstream: Flow<Ward>,
        private val menuViewModel: ClassMenuViewModel
    ) : Flow<WardItem> {
        override suspend fun collect(collector: FlowCollector<WardItem>) {
            upstream.collect(WardFlowCollectItem(collector, menuViewModel))
        }

        class WardFlowCollectItem(
            val downstream: FlowCollector<WardItem>,
            val viewModel: ClassMenuViewModel
        ) : FlowCollector<Ward> {

            override suspend fun emit(value: Ward) {
                val wardItem = viewModel.mapper.mapWard(value)
                downstream.emit(wardItem)
            }

        }

    }

    /**
     * This works like WardFlowCollector but maps whole lists, so each upstream list yields one
     * list of the same size and order.
     */
    class WardListFlowCollector(
        private val upstream: Flow<List<Ward>>,
        private val menuViewModel: ClassMenuViewModel
    ) : Flow<List<WardItem>> {
        override suspend fun collect(collector: FlowCollector<List<WardItem>>) {
            upstream.collect(WardListFlowCollectItem(collector, menuViewModel))
        }

        class WardListFlowCollectItem(
            val downstream: FlowCollector<List<WardItem>>,
            val viewModel: ClassMenuViewModel
        ) : FlowCollector<List<Ward>> {

            override suspend fun emit(value: List<Ward>) {
                val wardItems = value.map { m ->
                    viewModel.mapper.mapWard(m)
                }
                downstream.emit(wardItems)
            }

        }

    }

    /**
     * This is declared after init, so it is still null while init runs, and init must not use it.
     */
    val mutableMessages = MutableLiveData<ConsumableEvent<Any>>()
    val messages: LiveData<ConsumableEvent<Any>> = mutableMessages
}
