/*
 * Signs in with a username and password through the repository's API. A successful response is
 * mapped to an AuthTokenState, and both tokens are stored so that later requests carry the new
 * access token. When no state is available, fallback returns an empty AuthTokenState.
 */
package app.auth

import app.auth.model.AuthTokenState
import app.network.resource.ResourceCall
import com.branelor.auth.provider.repository.models.AuthTokenDTO
import com.branelor.auth.provider.repository.models.LoginUserDTO
import retrofit2.Response

class LoginCall(
    private val repository: AuthRepository,
    private val username: String,
    private val password: String
) : ResourceCall<AuthTokenDTO, AuthTokenState>() {

    override suspend fun fetch(): Response<AuthTokenDTO> =
        repository.api.login(LoginUserDTO(username = username, password = password))

    override fun shouldFetch(): Boolean = false

    /**
     * The refresh token is saved first. saveUserToken then decodes the access token, stores it,
     * sets it on the interceptor and publishes it.
     */
    override fun processResponse(response: AuthTokenDTO?): AuthTokenState {
        return repository.mapper.mapLoggedIn(response).also { state ->
            repository.saveRefreshToken(state.refreshToken)
            repository.saveUserToken(state.userToken)
        }
    }

    override fun fallback(data: AuthTokenState?): AuthTokenState =
        data ?: AuthTokenState()

}
