/*
 * Picks one of four paths from whether the result is a Success and whether a cache flow is given.
 * Only a Success without a cache emits exactly one Success. A Success with a cache, or a null
 * result with a cache, keeps collecting the cache flow through a collector wrapper. Every other
 * case emits a single Failure.
 */
package app.network.resource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull

// Maps an ApiResult into Resource emissions, storing and observing the cache when one is given.
internal class ProcessResponseContinuation(
    private val resource: ApiResult<Any?>?,
    private val cacheSource: Flow<Any?>?,
    private val processor: ResponseMapper<Any?, Any?, Any?>
) : suspend (FlowCollector<Resource<Any?>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Resource<Any?>>) {
        when (resource) {
            is ApiResult.Success -> {
                if (cacheSource == null) {
                    collector.emit(Resource.Success(processor.map(resource.data)))
                } else {
                    // process receives the mapped network data before the cache flow is collected,
                    // so cache emissions come after it.
                    val resourceData = processor.map(resource.data)
                    processor.process(resourceData)
                    cacheSource.collect(MappingCollector(collector, processor))
                }
            }

            else -> {
                // A null result means there is no network outcome, so only the cache is streamed.
                if (cacheSource != null && resource == null) {
                    cacheSource.collect(ProcessingCollector(collector, processor))
                } else {
                    val data = resource?.data?.let { processor.map(it) }
                    // fallback is used only when mapped data is null, and it receives null when
                    // there is no cache or the cache emits nothing. Example: an Error with null
                    // data and a cache whose first value is X gives fallback(X).
                    val fallbackData = data ?: cacheSource?.firstOrNull().let { processor.fallback(it) }
                    val errorMessage = resource?.message ?: ""
                    // Code 0 and an empty message appear only when the result is null and there is
                    // no cache.
                    val errorCode = resource?.code ?: 0
                    collector.emit(
                        Resource.Failure(
                            errorMessage = errorMessage,
                            errorCode = errorCode,
                            data = fallbackData
                        )
                    )
                }
            }


        }
    }

}
