package app.notifications.repository

import app.db.dao.SectionDao
import app.db.entity.FormRecord
import app.form.mapping.FormItemMapper
import app.groups.api.GroupsApi
import app.network.resource.NetworkBoundResource
import app.resource.Resource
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
    val notificationGroupsDao: SectionDao,
    val mapper: FormItemMapper,
    val userId: Long
) {
    /**
     * This is public and mutable, so NotificationGroupsResource can write to it directly.
     */
    val mutableGroups=MutableStateFlow<List<NotificationModel>>(emptyList())

    val groups: StateFlow<List<NotificationModel>> = mutableGroups

    fun toggleNotificationGroup(
        notificationGroupName: String,
        groupId: Long,
        parentGroupId: Long,
        isChecked: Boolean): Flow<Resource<NotificationModel>> {
        return object :
            NetworkBoundResource<ToggleNotificationResponse,NotificationModel, FormRecord, NotificationModel>(){

            /**
             * If no section is stored for groupId, this flow completes without emitting anything.
             */
            override suspend fun loadFromDb(): Flow<FormRecord?> = flow<FormRecord> {
                notificationGroupsDao.getSection(groupId)?.let {
                    emit(it)
                }
            }

            override suspend fun createCall(): Response<ToggleNotificationResponse> {
                // A checked group is created under parentGroupId by name, and an unchecked one is
                // deleted by groupId and parentGroupId.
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

            override fun mapFromDb(data: FormRecord): NotificationModel =
                mapper.mapItem(data)

            /**
             * The response body is not read, and the result is always an empty NotificationModel.
             */
            override fun processResponse(response: ToggleNotificationResponse?): NotificationModel {
                return NotificationModel()
            }

            override suspend fun saveCallResult(result: NotificationModel?) {
                // The local table is updated by groupId only, and the update depends on isChecked
                // rather than on the response.
                if (isChecked) {
                    notificationGroupsDao.deleteSection(groupId)
                } else {
                    notificationGroupsDao.removeSection(groupId)
                }
            }
        }.flow
    }
}
