/*
 * Converts stored notification-group rows into NotificationModel objects and replaces missing
 * values with defaults.
 */
package app.form.mapping

import app.db.entity.NotificationGroupRow
import notification.NotificationModel

class NotificationGroupMapper() {

    /**
     * A null list gives an empty list, and each row goes through mapItem.
     */
    fun mapList(c: List<NotificationGroupRow>?): List<NotificationModel> {
        return c?.map{ mapItem(it) } ?: listOf()
    }

    /**
     * A null row or null field becomes 0, an empty name or false, so a null row yields a model
     * with id 0.
     */
    fun mapItem(c: NotificationGroupRow?): NotificationModel{
        return NotificationModel(
            notificationId = c?.id ?: 0,
            notificationName = c?.name ?: "",
            isChecked = c?.checked ?: false,
            orgId = c?.orgId ?: 0
        )
    }

}
