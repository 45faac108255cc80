package forms

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import answers.FormAnswer
import app.network.resource.Resource
import app.ui.EventViewModel
import forms2.FormPagingSource
import forms2.FormRepository
import forms2.FormSubmitSource
import formsmodel.FormModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** A legacy form: its fields loaded from the form's URL, and its answers sent. */
class FormsViewModel(@JvmField val formRepository: FormRepository) : EventViewModel() {
    val form = MutableLiveData<Resource<FormModel>>()

    @JvmField
    val loading = MutableLiveData(false)

    @JvmField
    val submitState = MutableLiveData<Resource<Any>>()

    /** Loads the form; its answers go back to the same URL. */
    fun load(endpoint: String) {
        loading.value = true
        FormPagingSource(formRepository, endpoint).flow.onEach {
            it.data.submitFormUrl = endpoint
            loading.value = false
            form.value = it
        }.launchIn(viewModelScope)
    }

    /**
     * Sends {"section": {"properties": {fieldId: answer}}}; empty answers are left out, and the
     * options ticked for one field are joined with a space in the order they were ticked.
     */
    fun submitForm(results: List<FormAnswer>, submitFormUrl: String) {
        loading.value = true
        submitState.value = Resource.Loading(Any())
        val answersByField = LinkedHashMap<Any, Any>()
        results.filter { it.answer.isNotEmpty() }.forEach { answer ->
            answersByField[answer.fieldId] = answersByField[answer.fieldId]?.let { "$it ${answer.answer}" } ?: answer.answer
        }
        val requestBody = linkedMapOf<String, Any>("section" to linkedMapOf("properties" to answersByField))
        FormSubmitSource(formRepository, submitFormUrl, requestBody).flow
            .onEach(OnFormSubmitted(this))
            .launchIn(viewModelScope)
    }
}
