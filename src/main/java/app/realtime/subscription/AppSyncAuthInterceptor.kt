package app.realtime.subscription

import android.util.Base64
import app.auth.AuthRepository
import com.branelor.badges.remote.models.SubscriptionHeaderDTO
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

/**
 * Interceptor class for handling AppSync authorization.
 *
 * @property authRepository The authentication repository for retrieving user tokens.
 */
class AppSyncAuthInterceptor(private val authRepository: AuthRepository) : Interceptor {

    /**
     * Intercepts the request and modifies it based on the type of request.
     *
     * @param chain The interceptor chain.
     * @return The response for the modified request.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // The cast throws ClassCastException if this interceptor runs in a chain that is not
        // OkHttp's own RealInterceptorChain.
        chain as RealInterceptorChain
        // Get the user token
        val token = authRepository.getUserToken()
        // Build the initial request
        val request = chain.request().let {
            it.newBuilder().apply {
                // Realtime URLs get only the WebSocket subprotocol header, and every other request
                // gets the token as Authorization, even when the token is null.
                if (it.url.toString().contains("appsync-realtime-api")) {
                    // Add header for WebSocket connection
                    addHeader("Sec-WebSocket-Protocol", "graphql-ws")
                } else {
                    // Add authorization header
                    addHeader("Authorization", token)
                }
            }.build()
        }
        // The URL is rewritten after the headers are built, so the realtime check runs again on
        // the same URL.
        return chain.proceed(request.let {
            if (it.url.toString().contains("appsync-realtime-api")) {
                // If it's a WebSocket connection, add the auth header as a query parameter
                val urlWithParams = it.url.let { url ->
                    url.newBuilder().apply {
                        // With no token, the header query parameter is left out, but the payload
                        // is still appended.
                        if (token != null) {
                            // Prepare authorization data
                            val authorization = SubscriptionHeaderDTO(
                                host = url.host.replace("appsync-realtime-api", "appsync-api"),
                                Authorization = token
                            )
                            // Convert authorization data to Base64 encoded string
                            val data =
                                Base64.encodeToString(
                                    Gson().toJson(authorization).toByteArray(Charsets.UTF_8),
                                    Base64.DEFAULT
                                ) // Encode header data
                            // The host inside the header names the appsync-api host, not the
                            // realtime host the socket connects to.
                            addQueryParameter("header", data)
                        }
                    }.build()
                }
                // Encode payload
                val noop = Base64.encodeToString("{}".toByteArray(Charsets.UTF_8), Base64.DEFAULT)
                // Append the encoded payload and switch the scheme to wss
                val modifiedUrl = urlWithParams.toString().plus("&payload=${noop}")
                    .replace("https", "wss")

                // This string replace acts on the whole URL, so any "https" text inside a query
                // value would also be changed to "wss".
                return@let it.newBuilder().url(modifiedUrl).build()
            }
            it
        })
    }
}
