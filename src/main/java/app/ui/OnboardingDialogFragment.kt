/*
 * Shows a non-cancelable, frameless onboarding dialog with a title, a message and one button; the
 * button runs onConfirm and then dismisses. show builds the fragment, sets its fields and adds it.
 * The fields are read in onCreateView, so they must be set before the dialog is shown.
 */
package app.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.branelor.reno610.R
import onboarding.OnboardingDialogBinding

class OnboardingDialogFragment() : DialogFragment() {

    private lateinit var binding: OnboardingDialogBinding

    var onConfirm: (() -> Unit)? = null

    @StringRes
    var titleResId: Int = 0

    @StringRes
    var messageResId: Int = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
            .also {
                // A transparent window background lets the layout's own background show instead of
                // the default dialog frame.
                it.window?.setBackgroundDrawableResource(android.R.color.transparent)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OnboardingDialogBinding.inflate(inflater, container, false)

        binding.title.setText(titleResId)

        binding.message.setText(messageResId)

        binding.button.setOnClickListener {
            onConfirm?.invoke()
            dismiss()
        }
        return binding.root
    }

    companion object {
        private const val DEFAULT_THEME = 0

        fun show(
            fragmentManager: FragmentManager,
            @StringRes titleResId: Int,
            @StringRes messageResId: Int,
            onConfirm: () -> Unit
        ) {
            OnboardingDialogFragment().apply {
                setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogTheme)
                this.onConfirm = onConfirm
                this.titleResId = titleResId
                this.messageResId = messageResId
                // Back presses and outside taps do not dismiss it, which leaves the button as the
                // user's way out.
                this.isCancelable = false
            }.show(fragmentManager, "")
        }
    }
}
