package subscribe

import androidx.work.ListenableWorker
import kotlinx.coroutines.flow.FlowCollector

internal class MappingCollector(
    private val collector: FlowCollector<ListenableWorker.Result>,
) : FlowCollector<Int> {

    // Every incoming count is turned into a successful work result.
    override suspend fun emit(value: Int) {
        // The incoming count is ignored; every emission yields a success result.
        collector.emit(ListenableWorker.Result.Success())
    }
}
