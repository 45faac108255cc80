package app.network.resource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import retrofit2.Response

/**
 * Loads a list or model from the network, stores it when a local source is given, and emits the
 * stored value from then on; without a local source the mapped response is emitted.
 */
abstract class NetworkBoundResource<ResultType, RequestType : Any> : ResponseMapper<RequestType, ResultType, Any?> {
    open fun allowEmpty(): Boolean = true

    open fun shouldFetch(data: ResultType?): Boolean = true

    open suspend fun fetchLocal(): Flow<Any?>? = null

    open suspend fun saveCallResult(models: ResultType) {}

    abstract suspend fun fetchRemote(): Response<RequestType>

    abstract fun mapDtoToModels(model: RequestType?): ResultType

    abstract fun mapModelsToDto(model: ResultType?): ResultType

    override fun map(response: RequestType?): ResultType = mapDtoToModels(response)

    override suspend fun process(model: ResultType) = saveCallResult(model)

    @Suppress("UNCHECKED_CAST")
    override fun fallback(local: Any?): ResultType = mapModelsToDto(local as ResultType?)

    /**
     * The flow is built in the constructor but is cold, so subclass overrides run only when it is
     * collected, after construction.
     */
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val flow: Flow<Resource<ResultType>> = kotlinx.coroutines.flow.flow {
        val local = fetchLocal()
        // shouldFetch sees the first cached value mapped through fallback, or null when there is
        // no local source.
        var result: ApiResult<Any?>? =
            if (shouldFetch(local?.firstOrNull()?.let { fallback(it) })) getNetworkResource { fetchRemote() } else null
        // An empty list is an error when the resource does not allow one.
        if (result is ApiResult.Success && !allowEmpty() && (map(result.data as RequestType?) as? Collection<*>)?.isEmpty() == true) {
            // Only a Collection result can count as empty. The Error keeps the body and reports
            // code 0.
            result = ApiResult.Error(result.data, "empty", 0)
        }
        ProcessResponseContinuation(result, local, this@NetworkBoundResource as ResponseMapper<Any?, Any?, Any?>)
            .invoke(this as FlowCollector<Resource<Any?>>)
    }
}
