package pages

import retrofit2.Response
import retrofit2.http.GET

/** The pages of the selected section; the sections interceptor fills [section_id]. */
interface PagesApi {
    /**
     * The bracketed part stays literal here and is replaced before the request goes out.
     */
    @GET("v2/s/[section_id]/pages.json")
    suspend fun fetchPages(): Response<PagesResponse>
}

data class PagesResponse(@com.google.gson.annotations.SerializedName("pages") val pages: List<page.Page>? = null)
