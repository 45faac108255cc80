/*
 * Adapts a badge repository for callers that hold a coroutine scope. Its two state flows pass
 * through unchanged. Subscription setup and badge resets each run in a new coroutine launched in
 * the given scope, returned as a Job the caller can cancel.
 */
package app.badges

import app.badge.Badge
import app.log.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class BadgesNotifier(
    val badgeRepository: BadgeRepository
) {
    val badgesFlow: Flow<List<Badge>> = badgeRepository.badges

    val selectedBadgeFlow: Flow<Badge?> = badgeRepository.selectedBadge

    fun initSubscription(coroutineScope: CoroutineScope): Job =
        coroutineScope.launch {
            // The repository suspends while consuming socket events, so this Job stays active
            // until it is cancelled or the event stream ends.
            badgeRepository.initSubscription(this)
        }

    fun resetBadge(classId: String, badgeType: String, coroutineScope: CoroutineScope): Job =
        coroutineScope.launch(Dispatchers.IO) {
            try {
                // The reset runs on the IO dispatcher, and its response is discarded. Errors are
                // only logged, so the Job completes normally.
                badgeRepository.resetBadge(classId, badgeType)
            } catch (e: Exception) {
                Logger.error("Error Occurred", e)
            }
        }
}
