/*
 * Retrofit calls for a section's documents: the root listing, one folder by id, and a name search.
 * Each path holds a literal [section_id] that a request interceptor must replace before the call
 * reaches the server.
 */
package documents

import app.documents.remote.CloudDocumentsResponse
import app.documents.remote.CloudFolder
import app.documents.remote.CloudFolderContent
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface DocumentsApi {

    @GET("v2/s/[section_id]/documents.json")
    suspend fun fetchDocuments(): Response<CloudDocumentsResponse>

    @GET("v2/s/[section_id]/documents/folders/{folder_id}.json")
    suspend fun fetchFolder(@Path("folder_id") id: Long): Response<CloudFolder>

    /** The files whose names hold the text, in any folder of the section. */
    @GET("v2/s/[section_id]/documents/search")
    suspend fun fetchFolderContent(@Query("q") key: String): Response<CloudFolderContent>
}
