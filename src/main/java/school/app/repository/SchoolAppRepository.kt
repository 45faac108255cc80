/*
 * Keeps one local device row in step with the notifications API and exposes it as a stream of
 * Devices. Collecting schoolNotificationDevice watches the row. When the row looks unregistered,
 * it registers the device remotely and writes the returned id back. The other methods create the
 * row on demand and fill in the phone UUID, SKU and FCM token that registration sends.
 */
package school.app.repository

import api.SchoolAppApi
import app.network.resource.getResource
import app.notifications.model2.CreateNotificationsDeviceRequestBody
import app.db.dao.ActivityDao
import device.Device
import app.db.entity.DeviceEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import app.network.resource.Resource
import util.SpacedConcatenator

class SchoolAppRepository(
    private val schoolAppApi: SchoolAppApi, private val schoolAppDao: ActivityDao, private val mapper: SchoolAppMapper,
) {


    private val busyFlow = MutableStateFlow(false)

    val busy: StateFlow<Boolean> = busyFlow

    /**
     * Cold flow: each collector starts its own observation of row 1 and may trigger its own
     * registration call.
     */
    val schoolNotificationDevice: Flow<Device> = flow {
        schoolAppDao.observeActivity(id = 1L).collect { deviceRow ->
            if (deviceRow == null) {
                emit(
                    value = mapper.toDevice(
                        device = null
                    )
                )
            } else {

                val device = mapper.toDevice(
                    device = deviceRow
                )
                // A remote id of -1L means the device is not registered with the API yet
                if (device.isSynced && device.phoneUuid.isBlank() || device.remoteId == -1L) {

                    when (
                        val result = getResource {
                            schoolAppApi.registerDevice(
                                sku = deviceRow.sku, body = CreateNotificationsDeviceRequestBody(
                                    token = device.fcmToken, uuid = SpacedConcatenator.join(device.sku, device.phoneUuid)
                                )
                            )
                        }
                    ) {
                        is Resource.Success -> {
                            // Missing response fields fall back to -1L and false, the same values
                            // as an unregistered row.
                            schoolAppDao.updateActivity(
                                remoteId = result.data?.data?.id ?: -1L,
                                notificationsEnabled = result.data?.data?.notificationsEnabled ?: false,
                                activityID = 1L
                            )

                            // Re-reads the row so the emitted Device carries the stored remote id,
                            // not the stale mapped one.
                            val deviceToEmit =
                                mapper.toDevice(device = schoolAppDao.getLatestActivity())

                            emit(
                                value = deviceToEmit
                            )
                        }

                        else -> {

                            emit(
                                value = device
                            )
                        }
                    }
                } else {
                    emit(
                        value = device
                    )
                }

            }
        }
    }

    fun updateSchoolNotificationsDeviceFCMToken(fcmToken: String?) {
        // Fire-and-forget on a fresh IO scope: callers get no completion or error signal, and a
        // null token does nothing.
        CoroutineScope(Dispatchers.IO).launch {
            fcmToken?.let {
                // A newly created row already stores this token, so the update below is skipped
                // for it.
                val deviceEntity = createDeviceIfNotCreated(
                    fcmToken = fcmToken
                )

                // The token is written only when the row holds another one, in practice a
                // row made before the token was refreshed.
                if (deviceEntity?.fcmToken != fcmToken) {
                    schoolAppDao.updateStatus(
                        status = fcmToken, activityID = 1L
                    )
                }


            }
        }
    }

    suspend fun createDeviceIfNotCreated(phoneUUID: String = "", sku: String = "", fcmToken: String? = null): DeviceEntity? {
        var deviceEntity = schoolAppDao.getLatestActivity()

        // Only the first call inserts; later calls leave an existing row and its values untouched.
        if (deviceEntity == null) {
            schoolAppDao.insertActivity(
                activity = DeviceEntity(
                    phoneUuid = phoneUUID, sku = sku, fcmToken = fcmToken ?: ""
                )
            )
        }

        deviceEntity = schoolAppDao.getLatestActivity()

        return deviceEntity
    }


    suspend fun setSchoolNotificationsPhoneUUID(phoneUUID: String, sku: String) {
        // Ensures a row exists so the update has one to change.
        createDeviceIfNotCreated(phoneUUID, sku)

        schoolAppDao.updateName(
            uuid = phoneUUID, sku = sku, activityID = 1L
        )
    }

}
