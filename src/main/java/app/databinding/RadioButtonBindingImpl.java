/*
 * Binding for the radio-button layout that attaches itself to the root view's dataBinding tag and
 * tracks pending work with a single dirty mask. The constructor and invalidateAll set the mask to
 * 2 and schedule a rebind. executeBindings clears the mask without touching the view, which turns
 * hasPendingBindings false, and variable and field-change callbacks are all declined.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.reno610.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

import app.forms.model.RadioButtonViewState;

public class RadioButtonBindingImpl extends RadioButtonBinding  {

    /**
     * Holds -1 (every bit set) only between field initialisation and the constructor's assignment
     * of 2.
     */
    public long dirtyFlags = -1L;

    public RadioButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The single mapped view at index 0 must be a MaterialRadioButton, or the cast fails.
        super(bindingComponent,root,0,(MaterialRadioButton)ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.radioButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this){
            this.dirtyFlags = 2L;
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The int literal 2 widens to the same 2L mask that the constructor uses.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}
