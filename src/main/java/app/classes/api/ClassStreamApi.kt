/*
 * Retrofit interface that fetches one page of a class's streams by page token and page size.
 */
package app.classes.api

import app.classroom.dto.StreamListDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ClassStreamApi {
    /**
     * Retrofit leaves out stream_type when streamType is null.
     */
    @GET("v1/classes/[class_id]/streams")
    suspend fun listStreams(
        @Query("page_token") pageToken: String,
        @Query("page_size") pageSize: Int,
        @Query("stream_type") streamType: String?
    ): Response<StreamListDTO>
}
