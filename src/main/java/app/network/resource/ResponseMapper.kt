package app.network.resource

import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns a response body into the model, stores the model, and turns a cached value into the model.
 */
interface ResponseMapper<in Dto, Model, in Local> {
    fun map(response: Dto?): Model
    suspend fun process(model: Model)
    fun fallback(local: Local?): Model
}

/**
 * Emits each cached value, mapped by the processor, as a Success.
 */
internal open class MappingCollector(
    private val collector: FlowCollector<Resource<Any?>>,
    private val processor: ResponseMapper<Any?, Any?, Any?>
) : FlowCollector<Any?> {
    /**
     * Every value, null included, goes through fallback and is emitted as a Success, never as a
     * Failure.
     */
    override suspend fun emit(value: Any?) {
        collector.emit(Resource.Success(processor.fallback(value)))
    }
}

/**
 * Behaves exactly as MappingCollector; it adds no members.
 */
internal class ProcessingCollector(
    collector: FlowCollector<Resource<Any?>>,
    processor: ResponseMapper<Any?, Any?, Any?>
) : MappingCollector(collector, processor)
