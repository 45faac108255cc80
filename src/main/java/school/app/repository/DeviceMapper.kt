/*
 * Maps a nullable device row to a Device with default values.
 */
package school.app.repository

import device.Device
import app.db.entity.DeviceEntity

class SchoolAppMapper {
    fun toDevice(device: DeviceEntity?): Device {
        return Device(
            id = device?.id ?: 0L,
            remoteId = device?.deviceId ?: -1L,
            isEnabled = device?.receiveNotifications ?: false,
            phoneUuid = device?.phoneUuid ?: "",
            sku = device?.sku ?: "",
            fcmToken = device?.fcmToken ?: "",
            isSynced = device?.syncServer ?: false,
        )
    }
}
