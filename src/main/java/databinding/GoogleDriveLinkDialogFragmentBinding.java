/*
 * Gives typed access to the Drive link dialog's address field and submit button. inflate builds
 * the layout through DataBindingUtil with no parent and leaves it unattached, so the caller
 * attaches the root. Nothing here reads the address or handles the button.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.branelor.reno610.R;

import app.ui.SimpleBinding;

/** Binding of google_drive_link_dialog_fragment: the Drive link dialog's address and its submit button. */
public class GoogleDriveLinkDialogFragmentBinding extends SimpleBinding {
    public final EditText urlInput;
    public final Button submitButton;

    public GoogleDriveLinkDialogFragmentBinding(Object component, View root) {
        super(component, root, 0);
        this.urlInput = root.findViewById(R.id.url_input);
        this.submitButton = root.findViewById(R.id.submit_button);
    }

    public static GoogleDriveLinkDialogFragmentBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.google_drive_link_dialog_fragment, null, false);
    }
}
