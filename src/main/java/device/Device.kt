package device

/** This phone's registration for school notifications; remoteId is -1 until registered. */
data class Device(
    val id: Long = 0L,
    val remoteId: Long = -1L,
    val isEnabled: Boolean = false,
    val phoneUuid: String = "",
    val sku: String = "",
    val fcmToken: String = "",
    val isSynced: Boolean = false,
)
