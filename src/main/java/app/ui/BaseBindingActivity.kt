/*
 * Gives data-binding activities a fixed setup order: onCreate makes the subclass's layout the
 * content view, then calls setUpListeners, onBindingReady and setUpViews, so every hook can use
 * binding.
 */
package app.ui

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseBindingActivity<LayoutBinding : ViewDataBinding> : AppCompatActivity() {

    lateinit var binding: LayoutBinding

    @LayoutRes
    protected abstract fun getLayoutResId(): Int

    protected open fun setUpListeners() {}

    protected open fun onBindingReady() {}

    protected abstract fun setUpViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutResId())
        // Without a lifecycle owner, LiveData expressions in the layout would not update the
        // views.
        binding.lifecycleOwner = this
        setUpListeners()
        onBindingReady()
        setUpViews()
    }
}
