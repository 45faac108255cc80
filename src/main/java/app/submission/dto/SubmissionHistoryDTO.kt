package app.submission.dto

import com.google.gson.annotations.SerializedName

/**
 * The Gson shape of one history entry: id, type, creation time as text, and an optional message
 * body.
 */
data class SubmissionHistoryDTO(

	@SerializedName("id"
	) val id: String? = null,

	@SerializedName("historyType"
	) val historyType: String? = null,

	@SerializedName("message"
	) val message: MessageSubmissionHistoryDTO? = null,

	@SerializedName("createdAt"
	) val createdAt: String? = null

)
