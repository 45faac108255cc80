package api

import app.chat3.ChatThreadsPage
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The class's chat threads (the rooms API; `[class_id]` is filled by the URL interceptor), a page
 * of `page` threads after the token, newest first.
 */
interface MessagesApi {
    /**
     * A null token leaves out page_token, since Retrofit drops null query values; 20 threads
     * unless given.
     */
    @GET("v1/classes/[class_id]/chat_threads")
    suspend fun fetchMessages(
        @Query("page_token") token: String?,
        @Query("page_size") page: Int = 20
    ): Response<ChatThreadsPage>
}
