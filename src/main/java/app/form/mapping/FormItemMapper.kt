package app.form.mapping

import extensions.longToStringOrNull
import extensions.booleanOrNull
import model.FormRecord
import notification.NotificationModel

internal class FormItemMapper() {

    /**
     * A null list maps to an empty list, so callers never see null.
     */
    fun mapList(c: List<FormRecord>?): List<NotificationModel> {
        return c?.map{ mapItem(it) } ?: listOf()
    }

    /**
     * A null record still yields a model, with an empty title and whatever the null-tolerant
     * converters return for id, read and notifiableId.
     */
    fun mapItem(c: FormRecord?): NotificationModel{
        return NotificationModel(
            id = c?.id.longToStringOrNull(),
            title = c?.title ?: "",
            read = c?.read.booleanOrNull(),
            notifiableId = c?.notifiableId.longToStringOrNull()
        )
    }

}
