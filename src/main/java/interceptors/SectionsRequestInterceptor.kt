package interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the portal API which school, section and language a request is for, in its headers and in
 * the [school_id] and [section_id] of its path; values not yet set are left off.
 */
class SectionsRequestInterceptor : Interceptor {
    var schoolId: String? = null
    var schoolToken: String? = null
    var sectionId: String? = null
    var language: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        // Unset placeholders become empty: v2/s/[section_id]/x.json with no section gives
        // v2/s//x.json.
        val url = chain.request().url.toString()
            .replace("[school_id]", schoolId.orEmpty())
            .replace("[section_id]", sectionId.orEmpty())
        val builder = chain.request().newBuilder().url(url)
        schoolId?.let { builder.header("School-Id", it) }
        schoolToken?.let { builder.header("School-Token", it) }
        sectionId?.let { builder.header("Section-Id", it) }
        // header() replaces any value the call already set for that name.
        language?.let { builder.header("Accept-Language", it) }
        return chain.proceed(builder.build())
    }
}
