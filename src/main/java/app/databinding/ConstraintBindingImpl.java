/*
 * Data binding for a layout whose only mapped view is its root ConstraintLayout, with no variables
 * to bind. A dirty-flag field drives the binding cycle: the constructor and invalidateAll each set
 * a bit and request a rebind, hasPendingBindings reports any set bit, and executeBindings only
 * clears the flags because there is nothing to write to views.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.reno610.R;

public class ConstraintBindingImpl extends ViewBindingBase {
    public long pendingDirtyFlags = -1L;

    public ConstraintBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings is asked for one slot, so bindings[0] is the root layout.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
    }

    private ConstraintBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super((Object) bindingComponent, view, 0);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        // Registers this binding on the root view so the library can find it from that view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.pendingDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int fieldIndex, Object obj, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.pendingDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingDirtyFlags = 2;
        }
        requestRebind();
    }
}
