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
                id = item.notificationId,
                name = item.notificationName ?: "",
                schoolId = item.orgId
            )
        } ?: emptyList()
}
