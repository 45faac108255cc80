/*
 * Pairs a thread–participant link with the participant's flattened columns for query results.
 */
package app.chat.model2

import androidx.room.Embedded

data class ParticipantByChatThread(
    val relation: ParticipantChatThreadEntity,
    @Embedded val participant: ParticipantEntity
)
