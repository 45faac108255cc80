/*
 * The Gson shape of a file attachment: id, file name, URL, MIME type and alt text, each null when
 * absent.
 */
package app.submission.dto

import com.google.gson.annotations.SerializedName

data class AttachmentDTO(

	@SerializedName("id"
	) val id: String? = null,

	@SerializedName("fileName"
	) val fileName: String? = null,

	@SerializedName("url"
	) val url: String? = null,

	@SerializedName("mimeType"
	) val mimeType: String? = null,

	@SerializedName("altText"
	) val altText: String? = null

)
