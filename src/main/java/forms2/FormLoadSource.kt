/*
 * Loads a form definition from a given endpoint and maps it into a FormModel. Each missing value
 * is filled in: empty strings for text, empty lists for fields and options, 0 for option ids, and
 * the input field type for a field with no type. A null response or null form yields a model built
 * wholly from these fallbacks. Results are never cached, and the error path gives a default
 * FormModel.
 */
package forms2

import app.network.resource.NetworkResource
import com.branelor.media.forms.provider.repository.api.models.FormFieldTypes
import app.util.orZero as asLong
import formsdto.FormResponse
import formsmodel.FormFieldModel
import formsmodel.FormFieldOptionModel
import formsmodel.FormModel
import retrofit2.Response

class FormLoadSource(

    val repository: FormRepository,
    val endpoint: String
) : NetworkResource<FormResponse, FormModel>() {

    override suspend fun fetch(): Response<FormResponse> {

        return repository.api.fetchForm(endpoint.replace("http:", "https:"))
    }

    override fun mapResponse(response: FormResponse?): FormModel {

        // Fields keep the order the response lists them in, and each field's options keep theirs.
        return FormModel(
            response?.form?.id.asLong(),
            response?.form?.name.orEmpty(),
            response?.form?.logoUrl?.replace("http:", "https:").orEmpty(),
            response?.form?.colorHex.orEmpty(),
            response?.form?.fields?.map { field ->

                FormFieldModel(
                    field.id.asLong(),
                    field.label.orEmpty(),
                    field.type ?: FormFieldTypes.INPUT_FIELD,
                    field.placeholder.orEmpty(),
                    field.helpText.orEmpty(),
                    field.options?.map { option ->

                        FormFieldOptionModel(
                            option.id ?: 0L,
                            option.name.orEmpty()
                        )
                    }.orEmpty()
                )
            }.orEmpty(),
            response?.form?.footer.orEmpty(),
            response?.form?.status.orEmpty(),
            response?.form?.description.orEmpty()
        )
    }

    /**
     * The error body is ignored; callers get a default model in its place.
     */
    override fun mapError(response: FormResponse?): FormModel = FormModel()

    override fun shouldCache(): Boolean = false
}
