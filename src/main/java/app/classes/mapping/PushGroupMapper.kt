/*
 * Turns notification models into group rows, with a null name becoming empty and null input giving
 * an empty list.
 */
package app.classes.mapping

import groups.GroupUi
import notification.NotificationModel

class PushGroupMapper {

    fun toGroupRows(rawList: List<NotificationModel>?): List<GroupUi> =
        rawList?.map { item ->
            GroupUi(
                id = item.notificationId,
                name = item.notificationName ?: "",
                schoolId = item.orgId
            )
        } ?: emptyList()
}
