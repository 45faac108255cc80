/*
 * Declares the Retrofit calls for forms: a paged, searchable list of the forms shown in the school
 * app, one form's elements with their choices included, and posting a filled-in response. Each is
 * a suspend call that returns the raw Response, so callers must check the status and body
 * themselves.
 */
package app.forms.api

import com.branelor.media.forms_v2.provider.repository.models.FormElementDTO
import com.branelor.media.forms_v2.provider.repository.models.FormsResponseDTO
import com.branelor.media.forms_v2.provider.repository.models.SubmitFormBody
import com.branelor.media.forms_v2.provider.repository.models.SubmitFormResponse
import com.github.jasminb.jsonapi.JSONAPIDocument
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FormsApi {

    /**
     * A null pageNumber or searchText leaves that query parameter out of the request.
     */
    @GET("/api/v1/forms?scope=visible_on_school_mobile_app&secondary_organization_id=[school_id]")
    suspend fun getForms(@Query("page[number]") pageNumber: Int?, @Query("query") searchText: String?): Response<JSONAPIDocument<List<FormsResponseDTO>>>

    @GET("/api/v1/forms/{formId}/elements?include=element_choices")
    suspend fun getFormElements(@Path("formId") formId: String): Response<JSONAPIDocument<List<FormElementDTO>>>

    @POST("/api/v1/forms/{formId}/responses")
    suspend fun submitResponse(@Path("formId") formId: String, @Body submitForm: SubmitFormBody): Response<SubmitFormResponse>
}
