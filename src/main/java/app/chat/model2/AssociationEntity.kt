/*
 * Holds a message's association fields, which MessageEntity embeds as columns.
 */
package app.chat.model2

data class AssociationEntity(
    val id: String = "",
    val title: String = "",
    val type: String = ""
)
