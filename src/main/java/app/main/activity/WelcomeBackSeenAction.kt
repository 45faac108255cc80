/*
 * Callback that sets the welcome_back_seen flag to true in shared preferences.
 */
package app.main.activity

import com.branelor.app.main.activity.MainActivity

class WelcomeBackSeenAction(private val activity: MainActivity)
    : () -> Unit {
    override fun invoke() {
        activity.viewModel.sharedPreferencesManager.sharedPreferences.edit().putBoolean("welcome_back_seen", true).apply()
    }
}
