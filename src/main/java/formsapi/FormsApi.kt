package formsapi

import formsdto.FormResponse
import formsdto.FormSubmitResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/** A legacy (v1) form: its fields from the form's URL, and the answers posted to its submit URL. */
interface FormsApi {
    @GET
    suspend fun fetchForm(@Url url: String): Response<FormResponse>

    @POST
    suspend fun submitForm(@Url url: String, @Body body: Map<String, @JvmSuppressWildcards Any>): Response<FormSubmitResponse>
}
