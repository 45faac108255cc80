/*
 * A thumbnail row whose root is the ImageView itself. setImageEdit and setViewModel store their
 * values and call changed with flags 1 and 2. bind ignores the flags and sets the selection, alpha
 * and click listener from both fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.branelor.reno610.R;

import app.imageedit.ImageEdit;
import app.imageedit.ImageEditViewModel;
import app.ui.SimpleBinding;

/** Binding of image_item: a thumbnail, marked while it is the one chosen; a tap chooses it. */
public class ImageItemBinding extends SimpleBinding {
    public final ImageView imageView;
    private ImageEdit imageEdit;
    private ImageEditViewModel viewModel;

    public ImageItemBinding(Object component, View root) {
        super(component, root, 0);
        this.imageView = (ImageView) root;
    }

    public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.image_item, parent, attachToParent);
    }

    public void setImageEdit(ImageEdit imageEdit) {
        this.imageEdit = imageEdit;
        changed(1);
    }

    public void setViewModel(ImageEditViewModel viewModel) {
        this.viewModel = viewModel;
        changed(2);
    }

    @Override
    protected void bind(long flags) {
        // A null image edit counts as not selected.
        imageView.setSelected(imageEdit != null && imageEdit.getSelected());
        // Alpha follows the selected state set just above: 1 for the chosen thumbnail and 0.5 for
        // the rest.
        imageView.setAlpha(imageView.isSelected() ? 1f : 0.5f);
        // The listener reads imageEdit and viewModel when tapped, so it passes whatever edit the
        // row holds at that moment.
        imageView.setOnClickListener(view -> viewModel.selectImageEdit(imageEdit));
    }
}
