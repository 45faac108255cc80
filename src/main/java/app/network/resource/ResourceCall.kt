/*
 * A single network call whose body processResponse maps into the result, which is emitted through
 * ProcessResponseContinuation. Subclasses supply fetch, shouldFetch, processResponse and the
 * fallback that ResponseMapper requires.
 */
package app.network.resource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

/**
 * One call whose mapped result is emitted as a Success, or as a Failure holding the fallback.
 */
abstract class ResourceCall<Dto : Any, Result> : ResponseMapper<Dto, Result, Result> {
    abstract suspend fun fetch(): Response<Dto>

    abstract fun shouldFetch(): Boolean

    abstract fun processResponse(response: Dto?): Result

    override fun map(response: Dto?): Result = processResponse(response)

    /**
     * Nothing is stored for this kind of call, so processing the mapped result does nothing.
     */
    override suspend fun process(model: Result) {}

    @JvmField
    @Suppress("UNCHECKED_CAST")
    val flow: Flow<Resource<Result>> = kotlinx.coroutines.flow.flow {
        val result = if (shouldFetch()) null else getNetworkResource { fetch() }
        ProcessResponseContinuation(result, null, this@ResourceCall as ResponseMapper<Any?, Any?, Any?>)
            .invoke(this as FlowCollector<Resource<Any?>>)
    }
}
