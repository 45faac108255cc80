package forms

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import answers.FormAnswer
import app.network.resource.Resource
import app.ui.EventViewModel
import forms2.FormLoadSource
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
        // Every emission turns loading off and replaces form, whatever its state; collection ends
        // with viewModelScope.
        FormLoadSource(formRepository, endpoint).flow.onEach {
            // Set on each emission, since every emitted form is a new object.
            it.data.submitFormUrl = endpoint
            loading.value = false
            form.value = it
        }.launchIn(viewModelScope)
    }
}
