/*
 * Forwards only each device's remoteId to the wrapped collector, so DeviceIdFlow can expose
 * devices as ids.
 */
package com.branelor.app.application.auto_subscribe

import device.Device
import kotlinx.coroutines.flow.FlowCollector

internal class DeviceIdEmitter(private val collector: FlowCollector<Long>) : FlowCollector<Device> {
    override suspend fun emit(value: Device) {
        collector.emit(value.remoteId)
    }
}
