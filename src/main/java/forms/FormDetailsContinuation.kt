/*
 * Fetches one form's elements from the forms API and emits the outcome into a flow collector as
 * Resource states. A Loading state always goes out first. A successful response then yields a
 * sorted list of FormElement models. Any other response yields a Failure carrying its message and
 * code. Every nullable DTO field is replaced with an empty string, zero or false, and each
 * element's choices are attached as FormChoice values keyed by that element's id.
 */
package forms

import app.network.resource.Resource
import app.network.resource.getResource
import app.utils.toBooleanValue as toBooleanOrFalse
import app.util.orZero as toIntOrZero
import forms.mapper.FormElementComparator
import forms.model.FormChoice
import forms.model.FormElement
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Resource<List<FormElement>?>>.emitFormDetails(
    dependencies: FormsRepositoryDependencies,
    formId: String
) {
    emit(Resource.Loading(null))
    // Success emits the elements; a failure is emitted with its message and code.
    when (val response = getResource { dependencies.api.getFormElements(formId) }) {
        is Resource.Success -> {
            // A missing document or data list becomes an empty mutable list, so Success is emitted
            // with an empty list rather than null.
            val elements = response.data?.get()?.map {
                FormElement(
                    id = it.id ?: "",
                    title = it.title ?: "",
                    position = it.position.toIntOrZero(),
                    elementType = it.elementType ?: "",
                    description = it.config?.description ?: "",
                    required = it.config?.requiredAnswer.toBooleanOrFalse(),
                    charactersLimit = it.config?.charactersLimit.toIntOrZero(),
                    dropdownChoices = it.elementChoices?.map { choice ->
                        FormChoice(
                            formElementId = it.id.orEmpty().toInt(),
                            id = choice.id ?: "",
                            choice = choice.title ?: ""
                        )
                    } ?: listOf()
                )
            }?.toMutableList() ?: mutableListOf()
            // Lists of zero or one element skip the comparator, since their order cannot change.
            if (elements.size > 1) elements.sortWith(FormElementComparator())
            emit(Resource.Success(elements))
        }
        else -> emit(Resource.Failure(null, response.message.orEmpty(), response.code))
    }
}
