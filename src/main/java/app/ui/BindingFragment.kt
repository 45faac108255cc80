/*
 * Inflates the fragment's data-binding layout and offers fixed hook points: onInitialize runs
 * inside onCreate, bindViewModel right after inflation, then onBindingReady followed by initViews
 * once the view exists. The lifecycle overrides are final, so subclasses customize only through
 * these hooks.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

abstract class BindingFragment<LayoutBinding : ViewDataBinding> : Fragment() {

    lateinit var binding: LayoutBinding

    open fun onInitialize() {}

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onInitialize()
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the root to the container to the fragment framework.
        binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false)
        // Layout observers follow the view lifecycle, not the fragment's.
        binding.setLifecycleOwner(viewLifecycleOwner)
        bindViewModel()

        return binding.root
    }

    open fun bindViewModel() {}

    open fun onBindingReady() {}

    abstract fun initViews()

    abstract fun getLayoutResId(): Int

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onBindingReady()
        initViews()
    }
}
