package app.classes.model

/** A page of notifications and the keys of the pages before and after it (null: none). */
data class NotificationItemPage(
    val items: List<NotificationItemModel> = emptyList(),
    val previousKey: Int? = null,
    val nextKey: Int? = null
)
