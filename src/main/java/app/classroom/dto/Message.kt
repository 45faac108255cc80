/*
 * Carries one classroom message or assignment record, with its scheduling, submission counters and
 * attachments. Its dates and maxPoints are kept as plain strings.
 */
package app.classroom.dto

import com.branelor.rooms.message_thread.provider.domain.models.Attachment

/**
 * Unlike AttachmentDTO, every property here is required and non-null. There are no SerializedName
 * annotations, and attachments use the domain Attachment type.
 */
data class Message(
    val id: String,
    val assignMode: String,
    val assignType: String,
    val attachments: List<Attachment>,
    val classId: String,
    val createdAt: String,
    val deletedAt: String,
    val districtId: String,
    val fileRequired: Boolean,
    val dueDate: String,
    val instructions: String,
    val body: String,
    val links: ArrayList<String>,
    val maxPoints: String,
    val personId: String,
    val reviewedSubmissions: Int,
    val scheduleArn: String,
    val scheduleDate: String,
    val scheduledAt: String,
    val state: String,
    val termId: String,
    val title: String,
    val totalSubmissions: Int,
    val turnedInSubmissions: Int,
    val updatedAt: String
)
