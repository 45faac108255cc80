/*
 * Exposes the selected class header, a search text and a teacher list as LiveData, with two flags
 * the binding uses to switch between spinner and content. The class info stream drives the chain:
 * each successful result opens the teachers stream through flatMapLatest, which drops any earlier
 * one. Both streams set the flags on loading or failure. When teachers arrive, the description is
 * posted as search text and the owner is put at the head of the mapped list.
 */
package classinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.ui.EventViewModel
import app.classes.data.ClassesRepository
import lb.ClassInfoRepository
import classinfo.model.TeachersListDTO
import classinfo.model.TeachersResponseDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import app.network.resource.Resource
import teachermapper.TeachersMapper

class ClassInfoViewModel(
    classesRepository: ClassesRepository,
    val repository: ClassInfoRepository,
    val mapper: TeachersMapper
) : EventViewModel() {

    /**
     * Follows the repository's selected class and is collected only while observed.
     */
    val header = classesRepository.selectedClassFlow.asLiveData()
    val searchText = MutableLiveData("")
    val searchQuery: LiveData<String> = searchText
    val isLoading = MutableLiveData(false)
    val isLoadingState: LiveData<Boolean> = isLoading
    val isEmpty = MutableLiveData<Boolean>()
    val isEmptyState: LiveData<Boolean> = isEmpty

    /**
     * flowOn moves only the upstream repository work to IO. The onEach and map blocks run where
     * asLiveData collects, on the main thread, so setting value directly is allowed there.
     */
    val teachers = repository.getClassInfo()
        .flowOn(Dispatchers.IO)
        .onEach {
            // Loading sets isEmpty true and isLoading false, which shows the spinner. Failure
            // flips both flags, and Success passes through untouched.
            when (it) {
                is Resource.Loading -> {
                    isLoading.value = false
                    isEmpty.value = true
                }
                is Resource.Failure -> {
                    isEmpty.value = false
                    isLoading.value = true
                }
                else -> {
                    // Nothing
                }
            }
        }
        .filter { it is Resource.Success }
        .mapNotNull { it.data }
        .flatMapLatest { classInfo ->
            repository.getTeachersFlow()
                .flowOn(Dispatchers.IO)
                .onEach { resource ->
                    when (resource) {
                        is Resource.Loading -> {
                            isLoading.value = false
                            isEmpty.value = true
                        }
                        is Resource.Failure -> {
                            isEmpty.value = false
                            isLoading.value = true
                        }
                        else -> {
                            // Nothing
                        }
                    }
                }
                .filter { it is Resource.Success }
                .map { resource ->
                    // The binding shows the content by isLoadingState and the spinner by
                    // isEmptyState: the loaded content shows, the spinner goes.
                    isEmpty.value = false
                    isLoading.value = true
                    // A null description posts null, so searchText can hold null despite its empty
                    // initial value.
                    searchText.postValue(classInfo.description?.trim())
                    val owner: TeachersResponseDTO? = classInfo.owner
                    val entitiesFromBackend = resource.data?.staff
                    // The owner is moved to the end and the list reversed, so the owner comes first
                    val entities = owner?.let {
                        // Example: staff [A, O, B] with owner O becomes [A, B, O], then [O, B, A],
                        // so the other teachers end up in reverse backend order. Without an owner
                        // the list passes through unchanged, and a null staff list leaves entities
                        // null.
                        entitiesFromBackend?.filterNot { teacherEntity -> teacherEntity.id == it.id }
                            ?.toMutableList()
                            ?.apply {
                                add(it)
                                if (size > 1) reverse()
                            }?.toList()
                    } ?: entitiesFromBackend
                    mapper.toTeacherList(TeachersListDTO(entities))
                }
        }.asLiveData()
}
