/*
 * Reports whether the calling thread's Looper is Android's main Looper.
 */
package app.di

import android.os.Looper

class MainThreadUtils(
    placeholder: Int
) {
    companion object {
        fun isMainThread(): Boolean {
            return Looper.myLooper() == Looper.getMainLooper()
        }
    }
}
