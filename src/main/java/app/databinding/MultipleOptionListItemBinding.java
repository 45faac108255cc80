/*
 * Wraps the check box of an option row and writes an option's label and checked state onto it as
 * soon as the option is set, with no deferred bind step.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.branelor.reno610.R;

import app.forms.model.RadioButtonViewState;
import app.ui.SimpleBinding;

/** Binding of multiple_option_list_item: an option of a question, as a box to tick. */
public class MultipleOptionListItemBinding extends SimpleBinding {
    public final CheckBox checkBox;
    private RadioButtonViewState viewState;

    public MultipleOptionListItemBinding(Object component, View root) {
        super(component, root, 0);
        this.checkBox = root.findViewById(R.id.checkBox);
    }

    /**
     * Inflates the layout and builds the binding straight from its root, with no binding
     * component.
     */
    public static MultipleOptionListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new MultipleOptionListItemBinding(null, inflater.inflate(R.layout.multiple_option_list_item, parent, attachToParent));
    }

    public RadioButtonViewState getViewState() {
        return viewState;
    }

    /**
     * viewState must be non-null, since its label and checked state are read at once and shown
     * without waiting for a bind pass.
     */
    public void setViewState(RadioButtonViewState viewState) {
        this.viewState = viewState;
        checkBox.setText(viewState.getLabel());
        checkBox.setChecked(viewState.isChecked());
    }
}
