// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging, not served here):
// only the members the app calls. The push token is made on this device, once, and kept in its
// own preferences file; no push message ever arrives.
package com.google.firebase.messaging

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import java.util.UUID

class FirebaseMessaging private constructor(private val context: Context) {
    val token: Task<String>
        get() = Task.of {
            val store = context.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE)
            store.getString("token", null) ?: UUID.randomUUID().toString().also {
                store.edit().putString("token", it).apply()
            }
        }

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseMessaging = FirebaseMessaging(FirebaseApp.getInstance().applicationContext)
    }
}
