// Stand-in for Firebase's app object (com.google.firebase:firebase-common, not served here): only
// the members the app calls. It keeps the app's context for the other Firebase stand-ins.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
    companion object {
        @Volatile
        private var instance: FirebaseApp? = null

        /**
         * Always replaces it; Firebase keeps the first.
         */
        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp =
            FirebaseApp(context.applicationContext).also { instance = it }

        @JvmStatic
        fun getInstance(): FirebaseApp =
            instance ?: throw IllegalStateException("FirebaseApp is not initialized")
    }
}
