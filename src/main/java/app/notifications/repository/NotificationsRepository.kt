/*
 * Holds the group API, DAO, mapper and user id that the group resources share, plus a state flow
 * of the latest fetched groups. toggleNotificationGroup builds a one-off NetworkBoundResource and
 * returns its flow of Resource values. That resource reads the stored row for the group and calls
 * the API: it creates the group under its parent when checked, and deletes it otherwise. It then
 * changes the stored row through the DAO.
 */
package app.notifications.repository

import app.db.dao.NotificationGroupDao
import app.db.entity.NotificationGroupRow
import app.form.mapping.NotificationGroupMapper
import app.groups.api.GroupsApi
import app.network.resource.NetworkBoundResource
import app.network.resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import notification.NotificationModel
import notifications.model.EnableNotificationGroupRequestBody
import notifications.model.NotificationGroupRequestBody
import notifications.model.ToggleNotificationResponse
import retrofit2.Response

class NotificationsRepository(
    val notificationsAPI: GroupsApi,
    val notificationGroupsDao: NotificationGroupDao,
    val mapper: NotificationGroupMapper,
    val userId: Long
) {
    /**
     * This is public and mutable so NotificationGroupsResource.saveCallResult can write it; groups
     * is a read-only view of the same instance.
     */
    val mutableGroups=MutableStateFlow<List<NotificationModel>>(emptyList())

    val groups: StateFlow<List<NotificationModel>> = mutableGroups

    fun toggleNotificationGroup(
        notificationGroupName: String,
        groupId: Long,
        parentGroupId: Long,
        isChecked: Boolean): Flow<Resource<NotificationModel>> {
        return object :
            NetworkBoundResource<NotificationModel, ToggleNotificationResponse>(){

            /**
             * When no row is stored for groupId nothing is emitted, so the flow completes empty.
             */
            override suspend fun fetchLocal(): Flow<NotificationGroupRow?> = flow<NotificationGroupRow> {
                notificationGroupsDao.getSection(groupId)?.let {
                    emit(it)
                }
            }

            /**
             * The create request sends only the parent id and the group name, not groupId. The
             * delete request sends both ids.
             */
            override suspend fun fetchRemote(): Response<ToggleNotificationResponse> {
                return if (isChecked) {
                    notificationsAPI.createGroups(
                        parentGroupId,
                        EnableNotificationGroupRequestBody(
                            group = NotificationGroupRequestBody(notificationGroupName)
                        )
                    )
                } else {
                    notificationsAPI.deleteGroup(groupId,parentGroupId)
                }
            }

            override fun fallback(local: Any?): NotificationModel =
                mapper.mapItem(local as NotificationGroupRow?)

            /**
             * A null model becomes a default NotificationModel.
             */
            override fun mapModelsToDto(model: NotificationModel?): NotificationModel = model ?: NotificationModel()

            /**
             * The response body is ignored, so the result is always a default model.
             */
            override fun mapDtoToModels(model: ToggleNotificationResponse?): NotificationModel {
                return NotificationModel()
            }

            /**
             * The models argument is not used. The checked and unchecked paths call different DAO
             * methods on the same groupId.
             */
            override suspend fun saveCallResult(models: NotificationModel) {
                if (isChecked) {
                    notificationGroupsDao.deleteSection(groupId)
                } else {
                    notificationGroupsDao.removeSection(groupId)
                }
            }
        }.flow
    }
}
