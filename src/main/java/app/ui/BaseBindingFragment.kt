package app.ui

import androidx.databinding.ViewDataBinding

/**
 * Base for binding fragments.
 *
 */
abstract class BaseBindingFragment<LayoutBinding : ViewDataBinding> :
        BindingFragment<LayoutBinding>(), ScreenContract
