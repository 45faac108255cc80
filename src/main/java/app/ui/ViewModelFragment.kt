/*
 * Connects a subclass's view model to navigation. Once the activity is created, the view model's
 * event stream is observed by a NavigationObserver.
 */
package app.ui

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.injection.NavigationObserver

abstract class ViewModelFragment<LayoutBinding : ViewDataBinding> :
        BaseBindingFragment<LayoutBinding>() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Using viewLifecycleOwner removes the observer when the view is destroyed, so a recreated
        // view does not add duplicate observers.
        getViewModel().event.observe(viewLifecycleOwner, NavigationObserver(this))
    }

    abstract fun getViewModel(): EventViewModel

    companion object {
        const val DEFAULT_ID = 0
    }
}
