package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branelor.reno610.R;

/** Binding of multiple_selection_item: an option of a question in a list of many, as a box to tick. */
public class MultipleSelectionItemBinding extends MultipleOptionListItemBinding {
    /**
     * This uses the parent's views, so multiple_selection_item must also hold a CheckBox with id
     * checkBox.
     */
    public MultipleSelectionItemBinding(Object component, View root) {
        super(component, root);
    }

    public static MultipleSelectionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new MultipleSelectionItemBinding(null, inflater.inflate(R.layout.multiple_selection_item, parent, attachToParent));
    }
}
