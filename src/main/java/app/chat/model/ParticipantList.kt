/*
 * Wraps a list of participants, which is empty by default.
 */
package app.chat.model

data class ParticipantList(
    val participants: List<Participant> = listOf()
)
