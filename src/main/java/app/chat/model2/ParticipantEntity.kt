/*
 * Defines the participant table keyed by id, where studentId is the only nullable column and is
 * null by default.
 */
package app.chat.model2

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "participant_table2")
data class ParticipantEntity(
    @PrimaryKey val id: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val avatarUrl: String = "",
    val type: String = "",
    val studentId: String? = null
)
