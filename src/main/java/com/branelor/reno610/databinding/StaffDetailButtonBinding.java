/*
 * The layout's root is itself the MaterialButton, and the constructor casts it. setLabelRes stores
 * a string resource id and calls changed(1), and bind sets the button's text from that id.
 */
package com.branelor.reno610.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.branelor.reno610.R;
import com.google.android.material.button.MaterialButton;

import app.ui.SimpleBinding;

/**
 * Binding of staff_detail_button: one contact's button, named by its label.
 */
public class StaffDetailButtonBinding extends SimpleBinding {
    public final MaterialButton button;
    private int labelRes;

    public StaffDetailButtonBinding(Object component, View root) {
        super(component, root, 0);
        this.button = (MaterialButton) root;
    }

    public static StaffDetailButtonBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.staff_detail_button, null, false);
    }

    public int getLabelRes() {
        return labelRes;
    }

    public void setLabelRes(int labelRes) {
        this.labelRes = labelRes;
        changed(1);
    }

    @Override
    protected void bind(long flags) {
        // A value of 0 is never a valid resource id, so it means no label, and the button keeps
        // whatever text it already shows.
        if (labelRes != 0) button.setText(labelRes);
    }
}
