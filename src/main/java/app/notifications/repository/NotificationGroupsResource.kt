/*
 * Loads the user's notification groups from the network and stores them as database rows, keeping
 * each group's checked flag across refreshes. The overrides give NetworkBoundResource its local
 * source (the DAO's observed sections), its remote call, its mappings and its save step. Saving
 * also publishes the fetched list through the repository's mutableGroups state flow.
 */
package app.notifications.repository

import app.db.entity.NotificationGroupRow
import app.network.resource.NetworkBoundResource
import app.util.orFalse
import app.util.orZero
import kotlinx.coroutines.flow.Flow
import notification.NotificationModel
import notifications.model.NotificationsResponse
import retrofit2.Response

class NotificationGroupsResource(val repository: NotificationsRepository) :
    NetworkBoundResource<List<NotificationModel>, NotificationsResponse>() {

    override suspend fun fetchLocal(): Flow<List<NotificationGroupRow>>
            = repository.notificationGroupsDao.observeSections()

    override suspend fun fetchRemote()
            : Response<NotificationsResponse> =
        repository.notificationsAPI.getParentGroups(repository.userId)

    /**
     * The local value is cast to a nullable list of rows, which is what fetchLocal supplies; any
     * other type would throw ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun fallback(local: Any?): List<NotificationModel> =
        repository.mapper.mapList(local as List<NotificationGroupRow>?)

    override fun mapModelsToDto(model: List<NotificationModel>?): List<NotificationModel> = model.orEmpty()

    /**
     * A null response or null groups gives an empty list. orEmpty gives an empty name when a group
     * has none.
     */
    override fun mapDtoToModels(model: NotificationsResponse?): List<NotificationModel> =
        model
        ?.groups?.map {
            NotificationModel(
                it.id.orZero(), it.name.orEmpty(), orgId = it.orgId.orZero()
            )
        } ?: emptyList()

    override suspend fun saveCallResult(groups: List<NotificationModel>) {
        // The state flow is set before the database writes, so it holds the new list even if those
        // writes throw.
        repository.mutableGroups.value = groups
        val oldRecords = repository.notificationGroupsDao.getAllSections() ?: emptyList()
        // Keep the checked state of groups that were already stored
        val newRecords = groups.map {
            // The stored rows are searched one by one for each group. For example, stored ids 1
            // (checked) and 2, with response ids 2 and 3: row 2 keeps its flag, row 3 gets
            // orFalse() of null, and row 1 is dropped.
            val old = oldRecords.firstOrNull { old -> old.id == it.notificationId }
            NotificationGroupRow(
                it.notificationId, it.notificationName, old?.checked.orFalse()
                , it.orgId)
        }
        // Because every row is deleted before the insert, groups missing from the response
        // disappear from storage.
        repository.notificationGroupsDao.deleteAll()
        repository.notificationGroupsDao.insertAll(newRecords)
    }
}
