/*
 * Holds one assignment for display. Every field has a default, so an empty instance can be built.
 * It nests the teacher, statistics and submission models, and keeps points and timestamps as
 * strings.
 */
package app.assignment.model

import app.attachments.model.AttachmentUI

data class AssignmentUI(
    val id: String = "",
    val classId: String = "",
    val teacher: TeacherUI = TeacherUI(),
    val districtId: String = "",
    val title: String = "",
    val instructions: String = "",
    val studentsIds: List<String> = emptyList(),
    val attachments: List<AttachmentUI> = emptyList(),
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
    val statistics: StatisticsUI = StatisticsUI(),
    val submission: SubmissionUI = SubmissionUI()
)
