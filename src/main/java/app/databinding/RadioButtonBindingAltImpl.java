/*
 * Concrete binding for the radio-button layout that wires up the view but binds no data:
 * setViewState and setVariable ignore their input, and executeBindings only clears the dirty mask.
 * The constructor and invalidateAll set the mask to 4 and request a rebind, so hasPendingBindings
 * reports true until executeBindings runs.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.reno610.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

import app.forms.model.RadioButtonViewState;

public class RadioButtonBindingAltImpl extends RadioButtonBinding {

    /**
     * Starts with all bits set and is replaced by 4 once the constructor body runs.
     */
    public long dirtyFlags = -1L;

    public RadioButtonBindingAltImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings scans root for 1 bound view, and index 0 of the result is cast to the radio
        // button.
        super(bindingComponent,root,0,(MaterialRadioButton)ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.radioButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this){
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId,Object object,int fieldId){
        return false;
    }

    @Override
    public void setViewState(RadioButtonViewState viewState){
    }

    @Override
    public boolean hasPendingBindings(){
        Object object = this;
        synchronized(object){
            boolean bl;
            if(this.dirtyFlags != 0L){
                bl = true;
            } else {
                bl = false;
            }
            return bl;
        }
    }

    @Override
    public void executeBindings(){
        Object object = this;
        synchronized(object){
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller that no variable id is handled by this binding.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }
}
