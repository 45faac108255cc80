/*
 * Receives push messages and token changes. On create it injects its two repositories, so the
 * lateinit fields are set before either callback uses them. A new token is registered for the
 * current email and also passed on for school notifications. Each message becomes a notification
 * whose tap opens MainActivity with the message's content and content type extras.
 */
package com.branelor.app.application.messaging

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.auth.AuthRepository
import app.ui.InjectorUtil
import com.branelor.app.main.activity.MainActivity
import com.branelor.reno610.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import school.app.repository.SchoolAppRepository

/**
 * Push messages: a new token is recorded for the user and handed to the school app's device; a
 * message shows as a notification that opens the app at the class or thread it names (its
 * "content" and "content_type").
 */
class MessagingService : FirebaseMessagingService() {

    lateinit var authRepository: AuthRepository

    lateinit var schoolAppRepository: SchoolAppRepository

    override fun onCreate() {
        super.onCreate()
        InjectorUtil.injectMembers(this, this)
    }

    override fun onNewToken(token: String) {
        authRepository.registerDevice(authRepository.emailStateFlow.value, token)
        schoolAppRepository.updateSchoolNotificationsDeviceFCMToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel that already exists leaves it unchanged, so this runs on every
        // message; on Android 8 and later a notification needs its channel first.
        manager.createNotificationChannel(NotificationChannel(CHANNEL, getString(R.string.messages), NotificationManager.IMPORTANCE_DEFAULT))
        val open = Intent(this, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra(MainActivity.CONTENT, message.data[MainActivity.CONTENT])
            .putExtra(MainActivity.CONTENT_TYPE, message.data[MainActivity.CONTENT_TYPE])
        // Title and text come from the notification payload, falling back to the data keys title
        // and body.
        val notification = NotificationCompat.Builder(this, CHANNEL)
            .setSmallIcon(R.drawable.ic_messages)
            .setContentTitle(message.notification?.title ?: message.data["title"])
            .setContentText(message.notification?.body ?: message.data["body"])
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(this, message.hashCode(), open, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
            .build()
        // The message's hash code keys both the notification and its pending intent, so a later
        // message with a different hash does not replace this one.
        manager.notify(message.hashCode(), notification)
    }

    companion object {
        const val CHANNEL = "messages"
    }
}
