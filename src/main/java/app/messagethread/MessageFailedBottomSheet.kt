/*
 * A bottom sheet with two choices for a failed message, resend or delete. The host sets onRetry
 * and onDismiss before showing it. The resend card calls onRetry and the delete card calls
 * onDismiss, and each then closes the sheet. Either callback may be left null, and the tap then
 * only dismisses.
 */
package app.messagethread

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding2.MessageFailedBottomSheetDialogBinding
import com.branelor.reno610.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MessageFailedBottomSheet : BottomSheetDialogFragment() {
    var onRetry: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: MessageFailedBottomSheetDialogBinding

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.message_failed_bottom_sheet_dialog,
            view as ViewGroup?,
            false,
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.cvDelete.setOnClickListener {
            onDismiss?.invoke()
            dismiss()
        }
        binding.cvResend.setOnClickListener {
            onRetry?.invoke()
            dismiss()
        }
    }
}
