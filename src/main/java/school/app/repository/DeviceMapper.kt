package school.app.repository

import device.Device
import entity.DeviceEntity

class SchoolAppMapper {
    /**
     * A null entity maps to a placeholder: id 0L, remote id -1L, everything else false or empty.
     */
    fun toDevice(device: DeviceEntity?): Device {
        return Device(
            id = device?.id ?: 0L,
            remoteId = device?.remoteId ?: -1L,
            isEnabled = device?.isEnabled ?: false,
            phoneUuid = device?.phoneUuid ?: "",
            sku = device?.sku ?: "",
            fcmToken = device?.fcmToken ?: "",
            isSynced = device?.isSynced ?: false,
        )
    }
}
