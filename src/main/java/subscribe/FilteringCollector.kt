package subscribe

import kotlinx.coroutines.flow.FlowCollector
import notification.NotificationModel as SubscribeTarget

internal class FilteringCollector(
    private val collector: FlowCollector<Int>,
    private val targets: List<SubscribeTarget>
) : FlowCollector<Int> {

    // Forwards the count only when it matches the number of targets.
    override suspend fun emit(value: Int) {
        // Each value is a count compared with the target list size; any other count is dropped.
        val count = value
        if (count == targets.size) {
            collector.emit(value)
        }
    }
}
