/*
 * The Gson shape of a submission id with its list of history entries.
 */
package app.submission.dto

import com.google.gson.annotations.SerializedName

data class SubmissionHistoriesDTO(

	@SerializedName("submissionId"
	) val submissionId: String? = null,

	@SerializedName("submissionHistories"
	) val submissionHistories: List<SubmissionHistoryDTO>? = null

)
