/*
 * Adds the current bearer token to requests for the rooms host or the identity service's API
 * paths. For cable connections on those hosts it also appends the token as a query parameter. The
 * token is read on each call, so setting it later affects every following request.
 */
package app.auth

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(private val roomsUrl: String) : Interceptor {

    var token: String? = null

    /**
     * If roomsUrl does not parse as an HTTP URL, the raw string itself is compared against request
     * hosts.
     */
    private val roomsHost: String = roomsUrl.toHttpUrlOrNull()?.host ?: roomsUrl

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val url = request.url.toString()
        val requiresAuth =
            url.startsWith("https://id.school-platform.example/") && url.contains("/api/")
        // Bearer token goes to the rooms host and to the identity API
        val authorizedHost = request.url.host.equals(roomsHost, ignoreCase = true) || requiresAuth
        if (authorizedHost) {
            token?.let { t ->
                request = request.newBuilder()
                    .headers(request.headers.newBuilder().add("Authorization", "Bearer $t").build())
                    .build()
            }
        }
        // Cable connections carry the token as a query parameter
        if (authorizedHost && request.url.pathSegments.contains("cable")) {
            request = request.newBuilder()
                .url(request.url.newBuilder().apply { token?.let { addQueryParameter("token", it) } }.build())
                .headers(request.headers)
                .build()
        }
        return request.let(chain::proceed)
    }
}
