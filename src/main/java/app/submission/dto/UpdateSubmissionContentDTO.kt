/*
 * The request body for updating a submission; the keys are snake_case and every field is required.
 */
package app.submission.dto

import com.google.gson.annotations.SerializedName

data class UpdateSubmissionContentDTO(

	@SerializedName("submission_id"
	) val submissionId: String,

	@SerializedName("content"
	) val content: String,

	@SerializedName("attachment_ids"
	) val attachmentsIds: List<String>

)
