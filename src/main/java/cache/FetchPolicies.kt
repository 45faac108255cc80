/*
 * Groups four cache policy choices with an options holder for policy, timeout and refresh, and one
 * shared default options instance.
 */
package cache

import java.util.concurrent.TimeUnit

object FetchPolicies {
    enum class CachePolicy {
        CACHE_ONLY,
        NETWORK_ONLY,
        CACHE_FIRST,
        NETWORK_FIRST
    }

    class FetchOptions(
        val policy: CachePolicy,
        val timeout: Long,
        timeUnit: TimeUnit?,
        val forceRefresh: Boolean
    ) {
        // The time unit argument is not stored; this is always null.
        val timeUnit: TimeUnit? = null
    }

    /**
     * Shared defaults are network only, zero timeout and no forced refresh, and every reader gets
     * this same single instance.
     */
    val defaults =
        FetchOptions(
            policy = CachePolicy.NETWORK_ONLY,
            timeout = 0,
            timeUnit = null,
            forceRefresh = false,
        )
}
