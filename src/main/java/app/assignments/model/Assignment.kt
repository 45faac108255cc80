/*
 * Holds one assignment as plain values, with a nested teacher, statistics and submission; every
 * field has a default, so Assignment() builds an all-empty instance.
 */
package app.assignments.model

import com.branelor.rooms.message_thread.provider.domain.models.Attachment

/**
 * Dates, timestamps and maxPoints stay strings, and this class does no parsing or validation of
 * them.
 */
data class Assignment(
    val id: String = "",
    val classId: String = "",
    val teacher: Teacher = Teacher(),
    val districtId: String = "",
    val title: String = "",
    val instructions: String = "",
    val studentsIds: List<String> = emptyList(),
    val attachments: List<Attachment> = emptyList(),
    val links: List<String> = emptyList(),
    val state: String = "",
    val maxPoints: String = "",
    val assignmentType: String = "",
    val assignMode: String = "",
    val dueDate: String = "",
    val scheduledAt: String = "",
    val createdAt: String = "",
    val updatedAt: String = "",
    val fileRequired: Boolean = false,
    val statistics: Statistics = Statistics(),
    val submission: Submission = Submission(),
)
