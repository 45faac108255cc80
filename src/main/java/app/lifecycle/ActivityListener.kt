package app.lifecycle

import android.app.Activity

/** A listener told about an activity. */
interface ActivityListener {
    /**
     * Receives the activity itself; keeping it beyond the call can leak it.
     */
    fun onActivity(activity: Activity)
}
