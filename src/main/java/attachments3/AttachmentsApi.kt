/*
 * Declares the Retrofit calls for attachments: creating them under a section, sending raw bytes
 * with PUT to a given address, and deleting them by id.
 */
package attachments3

import app.attachment.CreateAttachmentRequestDTO as CreateAttachmentRequest
import app.attachment.CreateAttachmentResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface AttachmentsApi {

    @POST("v1/{sectionName}/attachments")
    suspend fun addAttachments(
        @Path("sectionName") sectionName: String,
        @Body requestBody: CreateAttachmentRequest
    ): Response<CreateAttachmentResponse>

    @PUT
    suspend fun uploadToUrl(@Url url: String, @Body requestBody: RequestBody): Response<Void>

    /**
     * All ids go in one query value, joined by commas, e.g. a,b.
     */
    @DELETE("v1/{sectionName}/attachments")
    suspend fun deleteAttachments(
        @Path("sectionName") sectionName: String,
        @Query("attachment_ids") attachmentIds : String
    ): Response<Void>
}
