/*
 * Immutable id, title and ResourceType value; every field has a default, RESOURCE_TYPE_ASSIGNMENT
 * for type.
 */
package app.chat.model

import com.branelor.rooms.message_thread.provider.domain.models.ResourceType

data class Association constructor(
    val id: String = "",
    val title: String = "",
    val type: ResourceType = ResourceType.RESOURCE_TYPE_ASSIGNMENT
)
