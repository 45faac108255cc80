package attachments3

import app.attachment.CreateAttachmentRequestDTO as CreateAttachmentRequest
import app.attachment.CreateAttachmentResponse
import app.network.resource.getResource
import app.network.resource.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import com.branelor.reno610.R
import java.io.InputStream
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Repository for creating, uploading and deleting attachments.
 * @see AttachmentsApi
 */
class AttachmentsRepository(private val api: AttachmentsApi) {

    fun uploadAttachment(
        sectionType: String,
        request: CreateAttachmentRequest,
    ) = flow<Resource<CreateAttachmentResponse?>> {
        emit(Resource.Loading(null))
        emit(getResource { api.addAttachments(sectionType, request) })
    }.flowOn(Dispatchers.IO)

    /**
     * The media type is left unset when type is null or cannot be parsed.
     */
    fun uploadFileToAWS(
        url: String,
        file: File,
        type: String?
    ) = flow<Resource<Any?>> {
        // Loading carries a placeholder object, since this flow's type does not describe the
        // response body.
        emit(Resource.Loading(Any()))
        emit(getResource { api.uploadToUrl(url, file.asRequestBody(type?.toMediaTypeOrNull())) })
    }.flowOn(Dispatchers.IO)

    /**
     * Puts the picked file's bytes to the address the create request gave; answers the message
     * that tells how it went, or 0 while the create request is still on its way.
     */
    suspend fun uploadImageAttachment(
        result: Resource<CreateAttachmentResponse?>,
        stream: InputStream?,
        fileName: String,
        description: String?
    ): Int {
        if (result is Resource.Loading) return 0
        val created = result.data
        if (result !is Resource.Success || created?.presigned_url == null || stream == null) return R.string.upload_failed
        val bytes = withContext(Dispatchers.IO) { stream.use { it.readBytes() } }
        val response = api.uploadToUrl(created.presigned_url, bytes.toRequestBody(created.mime_type?.toMediaTypeOrNull()))
        return if (response.isSuccessful) R.string.uploaded else R.string.upload_failed
    }

    fun deleteAttachment(
        sectionType: String,
        ids: List<String>,
    ) = flow<Resource<Any?>> {
        // The result is not used; the request is sent even for an empty list.
        ids.isNotEmpty()
        // The ids are sent as one comma-separated query value, e.g. a,b.
        val resp = api.deleteAttachments(sectionType, ids.joinToString(","))
        if(resp.isSuccessful)
            emit(Resource.Success(Any()))
        // Failure carries the raw response message, or an empty string when it is null, plus an
        // error code mapped from the HTTP status.
        if(!resp.isSuccessful)
            resp.raw().let { r -> emit(Resource.Failure(Any(), r.message ?: "", r.code)) }
    }.catch { emit(Resource.Failure(Any(), it.message ?: "", 99999)) }
}
