/*
 * Opens the private preferences file named after the package plus "_preferences". Reads take a
 * non-null default, and each edit runs as one applied batch.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's one preferences file (session, language, selected school, flags).
 */
class SharedPreferencesManager(context: Context) {
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    val defaultStorage: SharedPreferences get() = sharedPreferences

    /**
     * Also returns the default when the stored value is null.
     */
    fun getString(key: String, default: String = ""): String = sharedPreferences.getString(key, default) ?: default

    fun edit(block: SharedPreferences.Editor.() -> Unit) {
        // apply writes in the background, and every change made in block is committed together.
        sharedPreferences.edit().apply(block).apply()
    }
}
