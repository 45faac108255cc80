package app.classes.mapping

import groups.GroupUi
import notification.NotificationModel

class ClassModelMapper {

    /**
     * A null list maps to an empty list; a null notification name becomes an empty group name.
     */
    fun toClasses(rawList: List<NotificationModel>?): List<GroupUi> =
        rawList?.map { item ->
            GroupUi(
                groupId = item.notificationId,
                groupName = item.notificationName ?: "",
                orgId = item.orgId
            )
        } ?: emptyList()
}
