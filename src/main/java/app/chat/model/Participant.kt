/*
 * Describes a chat participant with a role and nested guardian participants, and gives every field
 * a default.
 */
package app.chat.model

import com.branelor.rooms.message_thread.provider.domain.models.MemberRole

data class Participant(
    val id: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val avatarUrl: String = "",
    val participantType: MemberRole = MemberRole.STUDENT,
    val guardians: List<Participant> = listOf(),
    val studentId: String = ""
) {
    /**
     * This is computed once at construction by joining the names with a space, so blank names give
     * " ". It is left out of equals and toString.
     */
    val fullName: String = "$firstName $lastName"
}
