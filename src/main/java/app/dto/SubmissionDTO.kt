/*
 * Holds one student's submission for an assignment: class, student and assignment ids, review and
 * turn-in flags, grades, timestamps and the nested content.
 */
package app.dto

import com.google.gson.annotations.SerializedName

/**
 * reviewed and turnedIn are nullable Booleans, so a check on them must handle null separately from
 * false. grade and draftGrade are separate strings.
 */
data class SubmissionDTO(
    @SerializedName("id") val id: String?,

    @SerializedName("classId") val classId: String?,

    @SerializedName("studentId") val studentId: String?,

    @SerializedName("assignmentId") val assignmentId: String?,

    @SerializedName("reviewed") val reviewed: Boolean?,

    @SerializedName("turnedIn") val turnedIn: Boolean?,

    @SerializedName("grade") val grade: String?,

    @SerializedName("draftGrade") val draftGrade: String?,

    @SerializedName("createdAt") val createdAt: String?,

    @SerializedName("updateAt") val updatedAt: String?,

    @SerializedName("turnedInAt") val turnedInAt: String?,

    @SerializedName("reviewedAt") val reviewedAt: String?,

    @SerializedName("content") val content: ContentDTO?,

    @SerializedName("firstName") val firstName: String?,

    @SerializedName("lastName") val lastName: String?
)
