/*
 * Submits a form response through the forms API and emits Loading into a flow collector, followed
 * by Success with the response data or Failure with the data and a numeric error code.
 */
package forms

import app.network.resource.Resource
import app.network.resource.getResource
import app.util.orZero as toIntOrZero
import com.branelor.media.forms_v2.provider.repository.models.SubmitFormBody
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Resource<Any?>>.submitForm(
    dependencies: FormsRepositoryDependencies,
    formId: String,
    body: SubmitFormBody
) {
    // Loading carries a placeholder Any() instead of null.
    emit(Resource.Loading(Any()))
    // A state from getResource other than Success or Failure emits nothing after Loading.
    when (val result = getResource { dependencies.api.submitResponse(formId, body) }) {
        is Resource.Success -> emit(
            Resource.Success(
                data = result.data
            )
        )
        is Resource.Failure -> emit(
            Resource.Failure(
                data = result.data,
                errorCode = result.code.toIntOrZero()
            )
        )
        else -> {}
    }
}
