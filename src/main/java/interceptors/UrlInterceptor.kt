package interceptors

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the rooms API, at url, the language, the class and the ward a request is for; the class
 * also fills the [class_id] of the path, and a ward the call names itself is kept.
 */
class UrlInterceptor(url: String) : Interceptor {
    /**
     * Only the host of url is kept; if url does not parse, the whole string is compared as the
     * host.
     */
    private val host: String = url.toHttpUrlOrNull()?.host ?: url

    var language: String? = null
    var currentClassId: String? = null
    var currentWardId: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Requests to other hosts go through unchanged; hosts match regardless of case.
        if (!request.url.host.equals(host, ignoreCase = true)) return chain.proceed(request)
        val builder = request.newBuilder()
            .url(request.url.toString().replace("[class_id]", currentClassId.orEmpty()))
        language?.let { builder.header("Accept-Language", it) }
        currentClassId?.let { builder.header("Class-Id", it) }
        currentWardId?.takeIf { request.header("Lms-Ward-Id") == null }?.let { builder.header("Lms-Ward-Id", it) }
        return chain.proceed(builder.build())
    }
}
