package app.login.callbacks

import androidx.lifecycle.MutableLiveData
import app.auth.AuthRepository
import app.ui.ConsumableEvent
import app.ui.EventViewModel

/**
 * The sign-in screen's state: the form shown (false: sign in, true: reset password), the
 * provider page, the remember-me box and the messages of the last call.
 */
class LoginViewModel(@JvmField val repository: AuthRepository) : EventViewModel() {
    @JvmField
    val toggleState = MutableLiveData(false)

    @JvmField
    val authUrl = MutableLiveData<String>()

    /**
     * true shows the provider page; reset() sets it back to false.
     */
    @JvmField
    val openAuthUrl = MutableLiveData(false)

    /**
     * Read at a successful sign-in to decide whether the username is remembered.
     */
    @JvmField
    val checkboxChecked = MutableLiveData(false)

    /** The error of the last call, as the server words it. */
    @JvmField
    val errorMessage = MutableLiveData<String>()

    /** A message of the app's own, by string resource. */
    @JvmField
    val message = MutableLiveData<Int>()

    /**
     * Wrapped in a ConsumableEvent so the sign-in is handled once, even when re-observed.
     */
    @JvmField
    val loggedIn = MutableLiveData<ConsumableEvent<String>>()

    /** Back to the form: the provider page is closed. */
    fun reset() {
        openAuthUrl.value = false
    }
}
