package com.branelor.badges.remote.models

import com.google.gson.annotations.SerializedName

/** One class's unread counts, by tab. */
data class BadgeDTO(val stream: Int = 0, val classwork: Int = 0, val messages: Int = 0)

/**
 * Nullable, unlike BadgeDTO, so a missing count is told apart from zero.
 */
data class SubscriptionBadges(val messages: Int? = null, val stream: Int? = null, val classwork: Int? = null)

/** The payload of a subscription's data message. */
data class SubscriptionPayload(val data: SubscriptionData? = null)

/**
 * The key is the name of the subscription that delivers the counts.
 */
data class SubscriptionData(@SerializedName("onUpdateUserBadges") val userBadges: UserBadges? = null)

/** A change of one class's counts; data holds its counts as a JSON text. */
data class UserBadges(
    @SerializedName("badges") val data: String? = null,
    @SerializedName("class_id") val classId: String? = null,
    @SerializedName("badge_type") val badgeType: String? = null
)

/**
 * connection_init is sent first on the socket. stop, with a subscription's id, ends that
 * subscription.
 */
data class SubscriptionInit(val type: String = "connection_init")

data class BadgeSubscriptionDisconnectCommand(val id: String, val type: String = "stop")

/** The host and token of the real-time socket's authorization. */
data class SubscriptionHeaderDTO(val host: String, val Authorization: String)
