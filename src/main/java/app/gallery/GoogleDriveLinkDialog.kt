/*
 * Bottom sheet fragment that collects a URL typed by the user. The submit button is enabled only
 * while the text is an http or https URL. Clicks go to a UrlClickListener given this dialog, and
 * callers assign onUrlSelected.
 */
package app.gallery

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import app.documents.ui.UrlClickListener
import app.ui.Injectable
import com.branelor.reno610.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.GoogleDriveLinkDialogFragmentBinding

class GoogleDriveLinkDialog : BottomSheetDialogFragment(), Injectable {

    companion object {
        const val DEFAULT_STYLE = 0
    }

    private lateinit var binding: GoogleDriveLinkDialogFragmentBinding

    var onUrlSelected: ((String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the bottom sheet overlay theme here because setStyle must run before the dialog is
        // created.
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_Branelor_BottomSheetDialog_NoResize)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding is lateinit, so it must be inflated here before onViewCreated uses it.
        binding = GoogleDriveLinkDialogFragmentBinding.inflate(LayoutInflater.from(requireContext()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.urlInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(text: Editable?) {
                // Each edit clears any earlier error on the field and checks again whether
                // submitting is allowed.
                binding.urlInput.error = null
                binding.submitButton.isEnabled = URLUtil.isNetworkUrl(text.toString())
            }

        })

        binding.submitButton.setOnClickListener(UrlClickListener(this))
    }
}
