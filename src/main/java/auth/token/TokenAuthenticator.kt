/*
 * Answers OkHttp auth challenges by resending the failed request with a refreshed token. Threads
 * take turns on this object, so only one refreshes; the rest reuse a token that changed meanwhile.
 * A RetryNewToken header stops a second retry.
 */
package auth.token

import app.auth.AuthRepository
import app.auth.RefreshTokenCall
import app.network.resource.Resource
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator(val authRepository: AuthRepository) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        // Returning null makes OkHttp hand back the failed response instead of retrying.
        if (response.request.header("RetryNewToken") != null) {
            return null
        }

        val oldToken = authRepository.getUserToken()
        if (oldToken.isBlank()) return null

        synchronized(this) {
            // Re-read inside the lock, because another thread may have refreshed while this one
            // waited.
            val newToken = authRepository.getUserToken()
            val request = response.request

            // Keeps the scheme word: "Bearer abc" gives "Bearer"; with no Authorization header
            // there is no retry.
            val tokenType: String = request.header("Authorization")?.split(" ")?.firstOrNull()?: return null

            // Token unchanged since the failed call: refresh it once and mark the request as a retry
            return if (newToken == oldToken) {
                runBlocking {
                    val token =
                        RefreshTokenCall(authRepository).flow
                            .filter { it !is Resource.Loading }
                            .first()
                            .let { if (it is Resource.Success) it.data.userToken else "" }

                    // A failed refresh yields an empty token, so no retry is made.
                    return@runBlocking if (token.isBlank()) null else {
                        request.newBuilder().removeHeader("Authorization")
                            .addHeader("Authorization", "$tokenType $token")
                            .addHeader("RetryNewToken", "Yes").build()
                    }
                }
            } else {
                request.newBuilder().removeHeader("Authorization")
                    .addHeader("Authorization", "$tokenType $newToken").build()
            }
        }
    }
}
