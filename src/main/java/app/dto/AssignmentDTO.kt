/*
 * Holds one assignment decoded by Gson, with each property bound to its JSON key through
 * @SerializedName and with nested teacher, attachment, statistics and submission objects. Every
 * property is nullable, so a key missing from the payload leaves null instead of failing.
 */
package app.dto

import com.google.gson.annotations.SerializedName

/**
 * Points, dates and times stay raw strings, so any parsing or comparison falls to the caller.
 * attachments holds full objects, while attachmentIds holds only identifiers.
 */
data class AssignmentDTO(
    @SerializedName("id") val id: String?,

    @SerializedName("classId") val classId: String?,

    @SerializedName("teacher") val teacher: TeacherDTO?,

    @SerializedName("districtId") val districtId: String?,

    @SerializedName("title") val title: String?,

    @SerializedName("instructions") val instructions: String?,

    @SerializedName("studentsIds") val studentsIds: ArrayList<String>?,

    @SerializedName("attachments") val attachments: ArrayList<AttachmentDTO>?,

    @SerializedName("links") val links: ArrayList<String>?,

    @SerializedName("state") val state: String?,

    @SerializedName("maxPoints") val maxPoints: String?,

    @SerializedName("assignmentType") val assignmentType: String?,

    @SerializedName("assignMode") val assignMode: String?,

    @SerializedName("dueDate") val dueDate: String?,

    @SerializedName("scheduledAt") val scheduledAt: String?,

    @SerializedName("createdAt") val createdAt: String?,

    @SerializedName("updatedAt") val updatedAt: String?,

    @SerializedName("statistics") val statistics: StatisticsDTO?,

    @SerializedName("fileRequired") val fileRequired: Boolean?,

    @SerializedName("attachmentIds") val attachmentIds: ArrayList<String>?,

    @SerializedName("submission") val submission: SubmissionDTO?,

    @SerializedName("termId") val termId: String?
)
