package app.network.resource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

/**
 * One call that is not stored: the response mapped as a Success, or a Failure holding what
 * mapError makes of it.
 */
abstract class NetworkResource<Dto : Any, Model> : ResponseMapper<Dto, Model, Model> {
    abstract suspend fun fetch(): Response<Dto>

    abstract fun mapResponse(response: Dto?): Model

    abstract fun mapError(response: Dto?): Model

    abstract fun shouldCache(): Boolean

    override fun map(response: Dto?): Model = mapResponse(response)

    override suspend fun process(model: Model) {}

    /**
     * Any cached value is ignored; mapError is always given null.
     */
    override fun fallback(local: Model?): Model = mapError(null)

    @JvmField
    @Suppress("UNCHECKED_CAST")
    val flow: Flow<Resource<Model>> = kotlinx.coroutines.flow.flow {
        // No local source is passed, and process does nothing, so no cache is read or written.
        ProcessResponseContinuation(getNetworkResource { fetch() }, null, this@NetworkResource as ResponseMapper<Any?, Any?, Any?>)
            .invoke(this as FlowCollector<Resource<Any?>>)
    }
}
