package app.login.callbacks

import app.auth.model.AuthTokenState
import app.network.resource.Resource
import app.ui.ConsumableEvent
import com.branelor.reno610.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import okhttp3.ResponseBody

/** The results of a sign-in, without the loading states. */
class LoginResultFlow(upstream: Flow<Resource<AuthTokenState>>) :
    Flow<Resource<AuthTokenState>> by upstream.filter({ it !is Resource.Loading })

/**
 * A signed-in user is remembered (if asked), registered for push and sent on; a refused sign-in
 * shows the server's error.
 */
class LoginResultAction(
    private val viewModel: LoginViewModel,
    private val username: String,
) : suspend (Resource<AuthTokenState>) -> Unit {
    // The filter on the flow means this never receives Loading. Every other result, Failure
    // included, ends the loading state.
    override suspend fun invoke(result: Resource<AuthTokenState>) {
        val repository = viewModel.repository
        if (result is Resource.Success) {
            // A null checkbox value counts as unchecked.
            repository.saveRememberMe(viewModel.checkboxChecked.value == true, username)
            repository.setLoading(false)
            // The token's completion registers the device for push. loggedIn is set last, so
            // navigation follows the saved state.
            repository.fetchFirebaseToken()
            viewModel.loggedIn.value = ConsumableEvent(username)
        } else {
            repository.setLoading(false)
            // A failure without a message shows an empty string.
            viewModel.errorMessage.value = result.message.orEmpty()
        }
    }
}

/** A sign-in that could not be made at all shows why. */
class LoginErrorAction(private val viewModel: LoginViewModel) :
    suspend (FlowCollector<Resource<AuthTokenState>>, Throwable) -> Unit {
    /**
     * Only thrown errors reach this action; refused sign-ins come through LoginResultAction.
     */
    override suspend fun invoke(collector: FlowCollector<Resource<AuthTokenState>>, error: Throwable) {
        viewModel.repository.setLoading(false)
        // An exception without a message shows an empty string.
        viewModel.errorMessage.value = error.message.orEmpty()
    }

    /** The flow, with this action handling what it throws (catch is a Java keyword). */
    fun catching(flow: Flow<Resource<AuthTokenState>>): Flow<Resource<AuthTokenState>> = flow.catch(this)
}

/** A sent reset is confirmed; a refused one shows the server's error. */
class ResetPasswordResultAction(private val viewModel: LoginViewModel) :
    suspend (Resource<ResponseBody?>) -> Unit {
    override suspend fun invoke(result: Resource<ResponseBody?>) {
        if (result is Resource.Success) {
            viewModel.message.value = R.string.reset_password_sent
            // false switches the form back to sign-in.
            viewModel.toggleState.value = false
        } else {
            viewModel.errorMessage.value = result.message.orEmpty()
        }
    }
}
