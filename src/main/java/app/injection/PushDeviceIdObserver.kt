package app.injection

import androidx.lifecycle.Observer
import device.Device
import settings.push.SettingsViewModel

/** Keeps the settings' device id, which the push group calls send, in step with the device row. */
class PushDeviceIdObserver(val viewModel: SettingsViewModel) : Observer<Device> {
    override fun onChanged(value: Device) {
        // The id follows every change of the device row. Setting value needs the main thread,
        // where LiveData calls its observers.
        viewModel.mutablePushDeviceId.value = value.remoteId
    }
}
