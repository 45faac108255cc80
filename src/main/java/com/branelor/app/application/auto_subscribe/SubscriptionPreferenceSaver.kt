/*
 * Ignores the final count and sets the subscribed_to_first_org_push_groups flag to true. It uses
 * apply, which writes to disk asynchronously.
 */
package com.branelor.app.application.auto_subscribe

internal class SubscriptionPreferenceSaver(private val worker: AutoSubscribeWorker) : suspend (Int) -> Unit {
    override suspend fun invoke(value: Int) {
        worker.preferences.sharedPreferences.edit()
            .putBoolean("subscribed_to_first_org_push_groups", true).apply()
    }
}
