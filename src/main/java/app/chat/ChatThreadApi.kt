/*
 * Declares the Retrofit endpoints for finding, creating and paging chat threads and for listing
 * attendees. Each call is a suspend function that returns a raw Response, so the caller checks the
 * status and reads the body.
 */
package app.chat

import chat.dto.ChatThreadDTO
import chat.dto.ChatThreadMessagesDTO
import chat.dto.CreateChatThreadRequestBodyDTO
import chat.dto.FindChatThreadRequestBodyDTO
import chat.dto.ParticipantListDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ChatThreadApi {

    /**
     * Posts the lookup criteria as a JSON body rather than as query parameters.
     */
    @POST("v1/chat_threads/find")
    suspend fun findChatThread(@Body body: FindChatThreadRequestBodyDTO): Response<ChatThreadDTO>

    @POST("v1/chat_threads")
    suspend fun createChatThread(@Body body: CreateChatThreadRequestBodyDTO): Response<ChatThreadDTO>

    /**
     * Requires a page token, while the filter is nullable and Retrofit leaves a null query
     * parameter out of the URL.
     */
    @GET("v1/chat_threads/{chat_thread_id}/messages")
    suspend fun getMessages(
        @Path("chat_thread_id") chatThreadId: String,
        @Query("page_token") nextPageToken: String,
        @Query("filter") filter: String?
    ): Response<ChatThreadMessagesDTO>

    /**
     * Takes no arguments, so the path is sent exactly as written.
     */
    @GET("v1/classes/[class_id]/attendees")
    suspend fun getClassAttendees(): Response<ParticipantListDTO>

}
