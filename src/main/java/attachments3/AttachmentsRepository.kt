package attachments3

import app.attachment.CreateAttachmentRequestDTO as CreateAttachmentRequest
import app.attachment.CreateAttachmentResponse
import app.network.resource.getResource
import app.network.resource.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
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

    fun deleteAttachment(
        sectionType: String,
        ids: List<String>,
    ) = flow<Resource<Any?>> {
        // The result is not used; the request is sent even for an empty list.
        ids.isNotEmpty()
        // List.toString gives a bracketed form, e.g. [a, b], sent as the query value.
        val resp = api.deleteAttachments(sectionType, ids.toString())
        if(resp.isSuccessful)
            emit(Resource.Success(Any()))
        // Failure carries the raw response message, or an empty string when it is null, plus an
        // error code mapped from the HTTP status.
        if(!resp.isSuccessful)
            resp.raw().let { r -> emit(Resource.Failure(Any(), r.message ?: "", r.code)) }
    }
}
