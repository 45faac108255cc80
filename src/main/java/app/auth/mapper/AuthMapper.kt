/*
 * Maps the provider's token DTO to AuthTokenState, with the access token as the user token. Any
 * null token becomes an empty string.
 */
package app.auth.mapper

import app.auth.model.AuthTokenState
import com.branelor.auth.provider.repository.models.AuthTokenDTO

class AuthMapper {
    /** A null response gives empty tokens. */
    fun mapLoggedIn(response: AuthTokenDTO?): AuthTokenState =
        AuthTokenState(userToken = response?.accessToken.orEmpty(), refreshToken = response?.refreshToken.orEmpty())
}
