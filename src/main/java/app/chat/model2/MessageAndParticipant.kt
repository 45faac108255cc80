/*
 * Pairs a message row with a related participant, and either side may be null.
 */
package app.chat.model2

import androidx.room.Embedded
import androidx.room.Relation

data class MessageAndParticipant(
    @Embedded val message: MessageEntity?,
    @Relation(parentColumn = "participantId", entityColumn = "id")
    val participant: ParticipantEntity?
)
