/*
 * Contract for badge data: a load plus live feed publish the badge list and latest updated badge
 * as state flows, with calls to end the feed and reset a badge count.
 */
package app.badges

import app.badge.Badge
import com.apollographql.apollo.api.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

interface BadgeRepository {
    fun disconnect()
    suspend fun initSubscription(coroutineScope: CoroutineScope)
    val badges: StateFlow<List<Badge>>
    val selectedBadge: StateFlow<Badge?>
    suspend fun resetBadge(classUrn: String, badgeType: String): Response<ResetBadgeCountMutation.Data>
}
