/*
 * The Gson shape of a message entry in submission history: action, author, content, feedback,
 * status and attachments, each null when absent.
 */
package app.submission.dto

import com.google.gson.annotations.SerializedName

data class MessageSubmissionHistoryDTO(

	@SerializedName("action"
	) val action: String? = null,

	@SerializedName("attachments"
	) val attachments: List<AttachmentDTO>? = null,

	@SerializedName("author"
	) val author: String? = null,

	@SerializedName("content"
	) val content: String? = null,

	@SerializedName("feedback"
	) val feedback: String? = null,

	@SerializedName("status"
	) val status: String? = null

)
