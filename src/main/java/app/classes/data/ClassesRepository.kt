/*
 * Holds the shown class list, the selected class and the selected tab as StateFlows, plus a
 * per-ward cache of class lists. loadClasses waits for the profile and the wards, then runs one
 * ClassRoomResource per ward to fill the cache. It then shows either the user's own classes or the
 * selected ward's classes. Showing a list goes through updateClasses, then selectClass, which also
 * resets the tab to STREAMS and sets the interceptor's class id.
 */
package app.classes.data

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import mapper.ClassMapper
import app.classroom.ClassTab
import app.classroom.PostType
import interceptors.UrlInterceptor
import model.ContentHeaderModel
import wards.data.ProfileDataSource
import wards.data.WardsDataSource
import wards.data.WardsRepository

class ClassesRepository(
    private val roomsRequestInterceptor: UrlInterceptor,
    val classesApi: ClassesApi,
    val classesMapper: ClassMapper,
) {
    companion object {
        private val EMPTY_CLASS = ContentHeaderModel()
    }

    private val _selectedClassState = MutableStateFlow(EMPTY_CLASS)
    val selectedClassFlow: StateFlow<ContentHeaderModel> get() = _selectedClassState

    private val _classesState = MutableStateFlow<List<ContentHeaderModel>>(emptyList())
    val classesFlow: StateFlow<List<ContentHeaderModel>> get() = _classesState

    /**
     * Keyed by ward userId and filled by ClassRoomResource. Changes here are not observable; they
     * reach the UI only through selectWard.
     */
    val classesByWard = mutableMapOf<String, List<ContentHeaderModel>>()

    val tabs = listOf(
        ClassTab(type = PostType.STREAMS),
        ClassTab(type = PostType.ASSIGNMENTS),
        ClassTab(type = PostType.MESSAGES),
        ClassTab(type = PostType.CLASS_INFO),
    )

    private val _selectedTabState = MutableStateFlow(tabs.first())
    val selectedTabFlow: StateFlow<ClassTab> get() = _selectedTabState

    fun updateClasses(list: List<ContentHeaderModel>) {
        // The list is published first because selectClass looks the class up in classesFlow. An
        // empty list leaves the previous selection unchanged.
        _classesState.value = list

        list.takeIf { it.isNotEmpty() }?.first()?.let { selectClass(it) }
    }

    fun selectClass(newClass: ContentHeaderModel) {
        // Reselecting an equal class does nothing, so the current tab is kept.
        if (_selectedClassState.value != newClass) {
            roomsRequestInterceptor.currentClassId = newClass.classId
            selectTab(PostType.STREAMS)
            // The class must already be in classesFlow, or first throws. The stored value is the
            // list's instance, not the argument.
            _selectedClassState.value = classesFlow.value.first { it.classId == newClass.classId }
        }
    }

    fun selectTab(tabType: PostType) {
        if(tabType != _selectedTabState.value.type) {
            _selectedTabState.value = tabs.first { it.type == tabType }
        }
    }

    fun selectWard(wardId: String) {
        // A ward with no cached classes empties the list but keeps the old selected class.
        updateClasses(classesByWard[wardId] ?: emptyList())
    }

    /**
     * Loads the user and the wards; the classes of each ward are kept by ward and the first ward's
     * are shown. A user without wards gets their own classes.
     */
    suspend fun loadClasses(roomsInfoRepository: WardsRepository) {
        // Each first() suspends until the source emits, so wards is read only after both have
        // loaded.
        ProfileDataSource(roomsInfoRepository).flow.first()
        WardsDataSource(roomsInfoRepository).flow.first()
        val wards = roomsInfoRepository.wards.value
        // Wards are fetched one after another, each waiting for its first emission.
        wards.forEach { ward -> ClassRoomResource(this, ward.userId).flow.first() }
        if (wards.isEmpty()) ClassRoomResource(this, null).flow.first()
        else selectWard(roomsInfoRepository.selectedWard.value.userId)
    }

}
