/*
 * Describes the JSON shape of one message inside a stream entry, which Gson reads and writes
 * through @SerializedName keys that each match their property name. Every property is nullable and
 * defaults to null, so a key missing from the payload leaves that field null, and callers must
 * check before using it.
 */
package app.classroom.dto

import com.google.gson.annotations.SerializedName

/**
 * Timestamps and dates such as createdAt, dueDate and scheduleDate stay raw strings, and so does
 * maxPoints, so any parsing or arithmetic is left to the caller; the three submission counts are
 * the only numeric fields.
 */
data class MessageDTO(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("assignMode")
    val assignMode: String? = null,
    @SerializedName("assignType")
    val assignType: String? = null,
    @SerializedName("attachments")
    val attachments: List<AttachmentDTO>? = null,
    @SerializedName("classId")
    val classId: String? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("deletedAt")
    val deletedAt: String? = null,
    @SerializedName("districtId")
    val districtId: String? = null,
    @SerializedName("dueDate")
    val dueDate: String? = null,
    @SerializedName("fileRequired")
    val fileRequired: Boolean? = null,
    @SerializedName("instructions")
    val instructions: String? = null,
    @SerializedName("body")
    val body: String? = null,
    @SerializedName("links")
    val links: ArrayList<String>? = null,
    @SerializedName("maxPoints")
    val maxPoints: String? = null,
    @SerializedName("personId")
    val personId: String? = null,
    @SerializedName("reviewedSubmissions")
    val reviewedSubmissions: Int? = null,
    @SerializedName("scheduleArn")
    val scheduleArn: String? = null,
    @SerializedName("scheduleDate")
    val scheduleDate: String? = null,
    @SerializedName("scheduledAt")
    val scheduledAt: String? = null,
    @SerializedName("state")
    val state: String? = null,
    @SerializedName("termId")
    val termId: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("totalSubmissions")
    val totalSubmissions: Int? = null,
    @SerializedName("turnedInSubmissions")
    val turnedInSubmissions: Int? = null,
    @SerializedName("updatedAt")
    val updatedAt: String? = null
)
