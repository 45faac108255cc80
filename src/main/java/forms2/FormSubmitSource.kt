/*
 * Sends a form's field values under its id without caching. Success and error both map to a fresh
 * Any, so no data from the reply reaches the caller.
 */
package forms2

import app.network.resource.NetworkResource
import formsdto.FormSubmitResponse
import retrofit2.Response


class FormSubmitSource(

    val repository: FormRepository,
    val formId: String,
    val fieldsToSubmit: Map<String, Any>
) : NetworkResource<FormSubmitResponse, Any>() {

    /**
     * The field map goes to the API as given, with no checks.
     */
    override suspend fun fetch(): Response<FormSubmitResponse> {

        return repository.api.submitForm(formId, fieldsToSubmit)
    }

    override fun mapResponse(response: FormSubmitResponse?): Any = Any()

    override fun mapError(response: FormSubmitResponse?): Any = Any()

    override fun shouldCache(): Boolean = false
}
