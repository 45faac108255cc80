// Stand-in for Firebase Cloud Messaging's message (see FirebaseMessagingService): its data pairs
// and its notification's title and body.
package com.google.firebase.messaging

class RemoteMessage(val data: Map<String, String>, val notification: Notification? = null) {
    class Notification(val title: String?, val body: String?)
}
