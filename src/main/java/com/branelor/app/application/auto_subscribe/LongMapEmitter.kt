package com.branelor.app.application.auto_subscribe

import device.NotificationDevice
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits only userId, dropping the rest of the device.
 */
internal class LongMapEmitter(private val collector: FlowCollector<Long>) : FlowCollector<NotificationDevice> {
    override suspend fun emit(value: NotificationDevice) {
        collector.emit(value.userId)
    }
}
