/*
 * Keeps a position and the image edit view model, and each setter stores its value and calls
 * changed with its own flag, 1 or 2. bind ignores the flags and sets the root's click listener,
 * which asks the view model to show its sheet.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.branelor.reno610.R;

import app.imageedit.ImageEditViewModel;
import app.ui.SimpleBinding;

/** Binding of empty_position_item: the slot after the images, which asks for one more. */
public class EmptyPositionItemBinding extends SimpleBinding {
    private int position;
    private ImageEditViewModel viewModel;

    public EmptyPositionItemBinding(Object component, View root) {
        super(component, root, 0);
    }

    public static EmptyPositionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.empty_position_item, parent, attachToParent);
    }

    public void setPosition(int position) {
        this.position = position;
        changed(1);
    }

    public void setViewModel(ImageEditViewModel viewModel) {
        this.viewModel = viewModel;
        changed(2);
    }

    @Override
    protected void bind(long flags) {
        // Each bind replaces the previous listener, and viewModel is read when the slot is tapped,
        // not when bind runs.
        getRoot().setOnClickListener(view -> viewModel.setSheetVisible(true));
    }
}
