// Stand-in for Firebase Cloud Messaging's service (com.google.firebase:firebase-messaging, not
// served here): the service the host starts, told of a new push token and handed each message.
// Nothing delivers messages here; the host's part is played by whoever calls these.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {
    open fun onNewToken(token: String) {}

    open fun onMessageReceived(message: RemoteMessage) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
