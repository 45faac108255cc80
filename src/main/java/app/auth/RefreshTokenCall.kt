/*
 * Exchanges the stored refresh token for a new token pair through the same token endpoint as
 * login. The mapped result is stored exactly as after a login, so the repository's session state
 * and interceptor move to the new access token.
 */
package app.auth

import app.auth.model.AuthTokenState
import app.network.resource.ResourceCall
import com.branelor.auth.provider.repository.models.AuthTokenDTO
import com.branelor.auth.provider.repository.models.RefreshTokenDTO
import retrofit2.Response

class RefreshTokenCall(
    private val repository: AuthRepository
) : ResourceCall<AuthTokenDTO, AuthTokenState>() {

    /**
     * The refresh token is read from preferences when the request runs, so it uses whichever token
     * was saved last.
     */
    override suspend fun fetch(): Response<AuthTokenDTO> = repository.api.refreshToken(
        RefreshTokenDTO(refreshToken = repository.sharedPreferences.getString(key = "refresh_token"))
    )

    override fun shouldFetch(): Boolean = false

    /**
     * Both tokens from the response overwrite the stored ones, so the next refresh sends the newly
     * issued refresh token.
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
