/*
 * Abstract data-binding base for a layout that holds one MaterialRadioButton. It keeps the button
 * in a public final field and leaves setViewState to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

import app.forms.model.RadioButtonViewState;

public abstract class RadioButtonBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;
    public final MaterialRadioButton radioButton;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * n goes to ViewDataBinding as the local field count, and both concrete subclasses pass 0.
     */
    public RadioButtonBinding(Object o,View view,int n,MaterialRadioButton materialRadioButton){
        super(o,view,n);
        this.radioButton = materialRadioButton;
    }

    public abstract void setViewState(RadioButtonViewState viewState);

}
