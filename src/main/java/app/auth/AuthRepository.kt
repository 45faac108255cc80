/*
 * Holds the signed-in session: the access token, the refresh token, the Firebase push token and
 * the user details read from the access token. Each token is stored in SharedPreferences and
 * published through StateFlows. saveUserToken is the one place the access token changes; it
 * decodes the JWT payload into user info, stores the token, hands it to the AuthInterceptor and
 * publishes it. The constructor calls it with the stored token, so state is rebuilt after a
 * restart. Device registration and logout call the API through getResource and update the stored
 * state from the result.
 */
package app.auth

import android.os.Build
import app.auth.mapper.AuthMapper
import app.auth.model.UserInfo
import app.listener.FirebaseTokenListener
import app.network.resource.getResource
import com.branelor.auth.provider.repository.models.AuthServiceUserDTO
import com.branelor.auth.provider.repository.models.RecordDeviceBody
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import java.nio.charset.Charset
import java.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.network.resource.Resource
import preferences.SharedPreferencesManager

class AuthRepository(
    val clientId: Int,
    val api: AuthApi,
    val mapper: AuthMapper,
    val authTokenInterceptor: AuthInterceptor,
    val sharedPreferences: SharedPreferencesManager
) {

    /**
     * Starts as a Failure carrying false and error code 0. This value means "not loading" rather
     * than a real error.
     */
    private val _loadingState = MutableStateFlow<Resource<Boolean>>(Resource.Failure(false, errorCode = 0))
    val loadingStateFlow: StateFlow<Resource<Boolean>> = _loadingState
    /**
     * This is the same flow object as loadingStateFlow, exposed as mutable and as a plain field so
     * Java callers can write to it directly.
     */
    @JvmField
    val loginState: MutableStateFlow<Resource<Boolean>> = _loadingState

    private val _userInfoState = MutableStateFlow(UserInfo())
    val userInfoStateFlow: StateFlow<UserInfo> = _userInfoState

    private val _userTokenState = MutableStateFlow("")
    val userTokenStateFlow: StateFlow<String> = _userTokenState

    private val _emailState = MutableStateFlow("")
    val emailStateFlow: StateFlow<String> = _emailState

    init {
        // A session stored before a restart is used again: its token and the user it names.
        saveUserToken(getUserToken())
    }

    /**
     * Publishes a Failure with the given code. setLoggedOut uses -1 to mark a completed logout, as
     * distinct from the 0 used for idle.
     */
    private fun setLoadingWithDefaults(loadingState: Boolean = false, code: Int = 0) {
        _loadingState.value = Resource.Failure(loadingState, errorCode = code)
    }

    /** The stored token is the access token that the API's sign-in gave. */
    val accessToken: String get() = getUserToken()

    fun getUserToken(): String {
        return sharedPreferences.getString(key = "user_token")
    }

    /**
     * A blank token skips decoding, so the email and user info keep their previous values. The
     * token is still stored and passed to the interceptor, which is how logout clears it.
     */
    fun saveUserToken(userToken: String) {
        if (userToken.isNotBlank()) {
            val gson = Gson()
            // A token with no dot gives a single-element list, so split[1] throws. The catch turns
            // that into a null payload.
            val split = userToken.split(".")
            // The second JWT segment carries the user's claims as URL-safe Base64 JSON.
            val decoded = try {
                // On SDK versions above O the JDK URL decoder is used. Otherwise the Android
                // decoder with the URL_SAFE flag is used, and both produce the same text.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                    String(
                        Base64.getUrlDecoder().decode(split[1].toByteArray(Charset.forName("UTF-8"))),
                        Charset.forName("UTF-8")
                    )
                } else {
                    String(
                        android.util.Base64.decode(
                            split[1].toByteArray(Charset.forName("UTF-8")),
                            android.util.Base64.URL_SAFE
                        ),
                        Charset.forName("UTF-8")
                    )
                }
            } catch (e: Exception) {
                null
            }
            // Gson returns null for a null string, and malformed JSON is caught, so authService is
            // null whenever the payload cannot be read.
            val authService = try {
                gson.fromJson(decoded, AuthServiceUserDTO::class.java)
            } catch (e: Exception) {
                null
            }
            // Missing claims become empty strings, so a bad token gives a UserInfo whose fields
            // are all empty rather than a crash.
            val username = authService?.email.orEmpty()
            val avatar = authService?.avatar.orEmpty()
            val role = authService?.roles?.roomsRole.orEmpty()
            _emailState.value = username
            _userInfoState.value = UserInfo(
                username = username,
                avatar = avatar,
                roomsRole = role
            )
        }
        sharedPreferences.edit {
            putString("user_token", userToken)
        }
        // Setting the token on the interceptor makes later requests use it.
        authTokenInterceptor.token = userToken
        _userTokenState.value = userToken
    }

    fun saveRefreshToken(refreshToken: String) {
        sharedPreferences.edit {
            putString("refresh_token", refreshToken)
        }
    }

    /**
     * The flag and the email are written in one edit, so they are stored together.
     */
    fun saveRememberMe(remember: Boolean, username: String) {
        sharedPreferences.edit {
            putBoolean("remember_me", remember)
            putString("remembered_email", username)
        }
    }

    fun getFirebaseToken(): String {
        return sharedPreferences.getString(
            key = "firebase_token"
        )
    }

    fun saveFirebaseToken(firebaseToken: String) {
        sharedPreferences.edit {
            putString("firebase_token", firebaseToken)
        }
    }

    /**
     * true becomes Success(true) and false becomes Failure(false) with code 0, which matches the
     * initial idle value.
     */
    fun setLoading(loading: Boolean) {
        _loadingState.value = when (loading) {
            true -> Resource.Success(loading)
            false -> Resource.Failure(loading, errorCode = 0)
        }
    }

    /**
     * Registers only for a non-empty user id and a token different from the stored one. The token
     * is saved before the request is sent, so a later call with the same token is skipped even if
     * this request failed.
     */
    fun registerDevice(id: String, fireBaseToken: String) {
        if (id.isNotEmpty() && (fireBaseToken.isNotEmpty() && fireBaseToken != getFirebaseToken())) {
            saveFirebaseToken(fireBaseToken)
            // A fresh Job and IO scope are created for each registration, so the request does not
            // depend on any caller's lifecycle.
            val job = Job()
            val scope = CoroutineScope(Dispatchers.IO + job)
            scope.launch {
                getResource {
                    api.recordDevice(
                        userId = id,
                        body = RecordDeviceBody(token = getFirebaseToken(), clientId = clientId)
                    )
                }.also { response ->
                    // The scope only serves this single request.
                    if (response is Resource.Success || response is Resource.Failure) {
                        job.complete()
                    }
                }
            }
        }
    }

    fun fetchFirebaseToken() {
        // With no stored token, the token is requested from Firebase and FirebaseTokenListener
        // receives the result.
        if (getFirebaseToken().isEmpty()) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener(FirebaseTokenListener(this))
        } else {
            registerDevice(id = _emailState.value, fireBaseToken = getFirebaseToken())
        }
    }

    /**
     * Calls the server first to remove this device's push token, using the email as the user id.
     * Local state is cleared only when getResource returns a Success or a Failure.
     */
    suspend fun setLoggedOut() {
        getResource {
            api.deleteDeviceToken(
                userId = emailStateFlow.value,
                token = getFirebaseToken()
            )
        }.also { response ->
            if (response is Resource.Success || response is Resource.Failure) {
                // The blank token clears the interceptor and the token flow. Because saveUserToken
                // skips decoding for a blank token, user info is reset explicitly two lines below.
                saveUserToken("")
                saveFirebaseToken("")
                _userInfoState.value = UserInfo()
                // clear() removes every stored key, including the refresh token and the
                // remember-me values.
                sharedPreferences.edit {
                    clear()
                }
                setLoadingWithDefaults(code = -1)
            }
        }

    }

}
