/*
 * Adds Dagger injection to the binding activity; androidInjector returns the injected dispatching
 * injector to children, such as fragments, that look it up on their host.
 */
package app.ui

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

abstract class BaseInjectedActivity<LayoutBinding : ViewDataBinding> : BaseBindingActivity<LayoutBinding>(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate so that viewModelFactory is set before the setup hooks
        // run.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }
}
