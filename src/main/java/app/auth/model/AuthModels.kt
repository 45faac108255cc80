package app.auth.model

/** The signed-in user, read from the token's claims. */
data class UserInfo(val username: String = "", val avatar: String = "", val roomsRole: String = "")

/** The tokens a sign-in or a refresh gives. */
data class AuthTokenState(val userToken: String = "", val refreshToken: String = "")

/**
 * With every parameter defaulted, Kotlin also generates a no-argument constructor for these
 * classes.
 */
data class SubscriptionItem(val name: String = "", val isMobileEnabled: Boolean = false)

/** The client's subscriptions: the features its schools pay for. */
data class SubscriptionsResult(
    val type: String = "",
    val id: Int = 0,
    val subscriptions: List<SubscriptionItem> = emptyList(),
)
