/*
 * Downloads a teacher's classes, keeps only the published ones and maps each into a
 * ContentHeaderModel with its teachers. When classId is set, it is sent as the ward header, and
 * the result is read from and saved to that ward's entry in classesByWard. When classId is null,
 * the repository's shared classes flow is read and updated instead. The four overrides are the
 * hooks NetworkBoundResource calls.
 */
package app.classes.data

import app.dto2.ClassesDTO
import app.network.resource.NetworkBoundResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import model.ContentHeaderModel
import model.TeacherModel
import retrofit2.Response

class ClassRoomResource(
    private val repository: ClassesRepository,
    private val classId: String?
) : NetworkBoundResource<List<ContentHeaderModel>, ClassesDTO>() {

    override fun mapDtoToModels(response: ClassesDTO?): List<ContentHeaderModel> {
        // Only classes whose published flag is exactly true are kept, so a null flag drops the
        // class.
        return response?.classes?.filter { it.published == true }?.map {
            ContentHeaderModel(
                className = it?.className ?: "",
                colorCode = it?.colorCode ?: "",
                classId = it?.id ?: "",
                teachers = it?.teachers?.map { teacher ->
                    TeacherModel(
                        id = teacher?.id ?: "",
                        avatarUrl = teacher?.avatarUrl ?: "",
                        classCount = teacher?.classCount.orEmpty().let {
                            // A missing or empty count becomes 0; otherwise the text is parsed, so
                            // "3" gives 3.
                            if (it.isEmpty()) 0 else it.toInt()
                        },
                        email = teacher?.email ?: "",
                        entityType = teacher?.entityType ?: "",
                        firstName = teacher?.firstName ?: "",
                        lastName = teacher?.lastName ?: "",
                    )
                } ?: emptyList(),
                // Numeric part after the last ':' of the id; 0 when missing, a random 4-digit id when unparsable
                roomId = try {
                    // For example, "cls:42" gives 42 and "cls:" gives 0. "abc" has no ':', so the
                    // whole string is parsed, fails, and a value from 1000 to 9999 is used.
                    it?.id
                        ?.substringAfterLast(":")
                        .orEmpty()
                        .takeIf { rid -> rid.isNotEmpty() }
                        ?.toLong() ?: 0L
                } catch (e: NumberFormatException) {
                    (Math.random() * 9000 + 1000).toLong()
                }
            )
        } ?: emptyList()
    }

    override fun mapModelsToDto(data: List<ContentHeaderModel>?): List<ContentHeaderModel> =
        data ?: emptyList()

    /**
     * With a ward, this emits the cached list once, or an empty list if nothing is cached; without
     * one, it follows the live classes StateFlow.
     */
    override suspend fun fetchLocal(): Flow<List<ContentHeaderModel>> = classId?.let { cid ->
        flowOf(repository.classesByWard[cid] ?: emptyList())
    } ?: repository.classesFlow

    override suspend fun saveCallResult(data: List<ContentHeaderModel>) {
        // Ward results only fill the cache, leaving the shown list alone; with no ward,
        // updateClasses publishes the list and selects its first class.
        classId?.let { cid ->
            repository.classesByWard[cid] = data
        } ?: run {
            repository.updateClasses(data)
        }
    }

    override suspend fun fetchRemote(): Response<ClassesDTO> =
        repository.classesApi.getTeacherClasses(classId)

}
