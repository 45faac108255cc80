package forms

import app.network.resource.Resource

/** Hands each state of a form's submission to the view model; loading lasts while it runs. */
class OnFormSubmitted(private val viewModel: FormsViewModel) : suspend (Resource<Any>) -> Unit {
    /**
     * loading is true only for Loading; any other state clears it.
     */
    override suspend fun invoke(resource: Resource<Any>) {
        viewModel.loading.value = resource is Resource.Loading
        viewModel.submitState.value = resource
    }
}
