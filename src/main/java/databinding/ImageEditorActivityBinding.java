/*
 * Gives typed access to the image editor's crop view, its thumbnail list and its rotate, crop and
 * save buttons, looked up by id when built. It has no inflate and no bind, and it wires none of
 * the buttons.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.branelor.reno610.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.ui.SimpleBinding;

/** Binding of image_editor_activity: the crop view over the thumbnails and the editor's buttons. */
public class ImageEditorActivityBinding extends SimpleBinding {
    public final CropImageView cropImageView;
    public final RecyclerView thumbnails;
    public final Button rotateButton;
    public final Button cropButton;
    public final Button saveButton;

    public ImageEditorActivityBinding(Object component, View root) {
        super(component, root, 0);
        this.cropImageView = root.findViewById(R.id.crop_image_view);
        this.thumbnails = root.findViewById(R.id.thumbnails);
        this.rotateButton = root.findViewById(R.id.rotate_button);
        this.cropButton = root.findViewById(R.id.crop_button);
        this.saveButton = root.findViewById(R.id.save_button);
    }
}
