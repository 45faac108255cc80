/*
 * Injects target through the application's Android injector. The cast throws ClassCastException if
 * the application does not implement HasAndroidInjector.
 */
package app.ui

import android.content.Context
import dagger.android.HasAndroidInjector

object InjectorUtil {
    @JvmStatic
    fun injectMembers(target: Any, context: Context) = (context.applicationContext as HasAndroidInjector)
            .androidInjector()
            .inject(target)
}
