/*
 * Base for bottom-sheet dialogs whose ViewModel factory is field-injected; this class itself never
 * uses the LayoutBinding type parameter.
 */
package app.ui

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject

abstract class BaseBottomSheetDialog<LayoutBinding : ViewDataBinding> :
    BottomSheetDialogFragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
}
