/*
 * Gson-mapped bodies for the auth and subscription calls. Each field's JSON key is fixed by
 * SerializedName, so a property can be renamed but its key cannot.
 */
package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

/**
 * The grant type defaults to password, so only the credentials need passing; RefreshTokenDTO does
 * the same with refresh_token.
 */
data class LoginUserDTO(
    @SerializedName("username") val username: String,
    @SerializedName("password") val password: String,
    @SerializedName("grant_type") val grantType: String = "password",
)

data class RefreshTokenDTO(
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("grant_type") val grantType: String = "refresh_token",
)

/**
 * Both tokens are nullable: a response lacking either key leaves that field null.
 */
data class AuthTokenDTO(
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("refresh_token") val refreshToken: String?,
)

/** The claims of the access token's payload. */
data class AuthServiceUserDTO(
    @SerializedName("email") val email: String?,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("roles") val roles: Roles?,
) {
    data class Roles(@SerializedName("rooms") val roomsRole: String?)
}

data class RecordDeviceBody(
    @SerializedName("token") val token: String,
    @SerializedName("client_id") val clientId: Int,
)

data class SubscriptionDTO(
    @SerializedName("type") val type: String?,
    @SerializedName("id") val id: Int?,
    @SerializedName("subscriptions") val subscriptions: List<Subscription>?,
) {
    data class Subscription(
        @SerializedName("name") val name: String?,
        @SerializedName("mobile_enabled") val mobileEnabled: Boolean?,
    )
}
