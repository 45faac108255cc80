/*
 * Thin ViewDataBinding subclass with no state of its own; it only forwards the component, root
 * view and observable field count to the superclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewBindingBase extends ViewDataBinding {
    public static final int NO_ID = 0;

    public ViewBindingBase(Object obj, View view, int localFieldCount) {
        super(obj, view, localFieldCount);
    }
}
