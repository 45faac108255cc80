/*
 * Turns a device stream into a Long stream by collecting upstream through DeviceIdEmitter. The
 * worker uses each id as the user id for toggling groups.
 */
package com.branelor.app.application.auto_subscribe

import device.Device
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DeviceIdFlow(
    private val upstream: Flow<Device>
) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(DeviceIdEmitter(collector))
    }
}
