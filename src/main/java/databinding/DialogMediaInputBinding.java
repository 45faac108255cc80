/*
 * Finds the media picker's title and its six buttons by id when built. It sets no text and no
 * listeners, so whoever holds the binding wires each button. inflate goes through DataBindingUtil
 * with the caller's parent and attach flag.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.branelor.reno610.R;

import app.ui.SimpleBinding;

/** Binding of dialog_media_input: the picker's title and a button for each kind of pick. */
public class DialogMediaInputBinding extends SimpleBinding {
    public final TextView titleText;
    public final Button cameraButton;
    public final Button imageButton;
    public final Button videoButton;
    public final Button documentButton;
    public final Button linkButton;
    public final Button driveButton;

    /**
     * findViewById gives null for an id that is not in the inflated layout, so a field here is
     * null, not an error, if the layout lacks that view.
     */
    public DialogMediaInputBinding(Object component, View root) {
        super(component, root, 0);
        this.titleText = root.findViewById(R.id.title_text);
        this.cameraButton = root.findViewById(R.id.camera_button);
        this.imageButton = root.findViewById(R.id.image_button);
        this.videoButton = root.findViewById(R.id.video_button);
        this.documentButton = root.findViewById(R.id.document_button);
        this.linkButton = root.findViewById(R.id.link_button);
        this.driveButton = root.findViewById(R.id.drive_button);
    }

    public static DialogMediaInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_media_input, parent, attachToParent);
    }
}
