// Stand-in for Crashlytics' analytics event logger (com.google.firebase:firebase-crashlytics, not
// served here): only the member the app's logger implements.
package com.google.firebase.crashlytics.internal.analytics

import android.os.Bundle

interface AnalyticsEventLogger {
    fun logEvent(name: String, params: Bundle?)
}
