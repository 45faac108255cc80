/*
 * Runs one background pass that switches on push notification groups for the user's first
 * organization. Each non-null device becomes its remoteId through DeviceIdFlow, and
 * FlatMapOrganizations runs for that id. A newer id cancels the work started for the older one,
 * and the work ends with the first Result the chain emits. The chain reads its repositories and
 * preferences from this worker's fields.
 */
package com.branelor.app.application.auto_subscribe

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.notifications.repository.NotificationsRepository
import app.organization.repository.OrganizationRepository
import app.ui.InjectorUtil
import preferences.SharedPreferencesManager
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest
import school.app.repository.SchoolAppRepository

class AutoSubscribeWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    @Inject
    lateinit var organizationRepository: OrganizationRepository

    @Inject
    lateinit var notificationsRepository: NotificationsRepository

    @Inject
    lateinit var schoolAppRepository: SchoolAppRepository

    @Inject
    lateinit var preferences: SharedPreferencesManager

    /**
     * The lateinit fields are read inside doWork's flow chain, so they must be injected here
     * before any work runs.
     */
    init {
        InjectorUtil.injectMembers(this, context)
    }

    override suspend fun doWork(): Result {
        return coroutineScope {
            try {
                //emitting user id for push tokens
                DeviceIdFlow(schoolAppRepository.schoolNotificationDevice.filterNotNull())
                    .transformLatest(FlatMapOrganizations(this@AutoSubscribeWorker))
                    .first() as Result
            } catch (exception: Exception) {
                // An exception thrown anywhere in the chain ends the work as a failure. This
                // includes first() on a flow that completes without emitting.
                Result.failure()
            }
        }
    }
}
