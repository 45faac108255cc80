package interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the portal API which school, section and language a request is for; values not yet set
 * are left off.
 */
class SectionsRequestInterceptor : Interceptor {
    var schoolId: String? = null
    var schoolToken: String? = null
    var sectionId: String? = null
    var language: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        schoolId?.let { builder.header("School-Id", it) }
        schoolToken?.let { builder.header("School-Token", it) }
        sectionId?.let { builder.header("Section-Id", it) }
        language?.let { builder.header("Accept-Language", it) }
        return chain.proceed(builder.build())
    }
}
