/*
 * Wraps the v2 form calls in cold flows: nothing is fetched or sent until a collector starts, and
 * each collection runs the call again with the repository's dependencies.
 */
package forms

import app.network.resource.Resource
import com.branelor.media.forms_v2.provider.repository.models.SubmitFormBody
import forms.model.FormElement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** A v2 form's elements, and its answers sent. */
class FormsRepository(private val dependencies: FormsRepositoryDependencies) {
    fun getFormElements(formId: String): Flow<Resource<List<FormElement>?>> = flow { emitFormDetails(dependencies, formId) }

    fun submit(formUniqueId: String, body: SubmitFormBody): Flow<Resource<Any?>> = flow { submitForm(dependencies, formUniqueId, body) }
}
