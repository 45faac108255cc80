/*
 * Passes the device UUID, with a fixed code, to the school repository.
 */
package app.main.activity

suspend fun MainActivityViewModel.updatePhoneUUIDAndSKU(deviceUUID: String) {
    schoolAppRepository.setSchoolNotificationsPhoneUUID(deviceUUID, "1112KS")
}
