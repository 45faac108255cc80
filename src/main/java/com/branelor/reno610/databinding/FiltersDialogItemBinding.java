/*
 * Holds one filter name and shows it as the text of the row's root, which is cast to RadioButton.
 * setFilterName writes the text at once instead of waiting for a bind pass, and getFilterName
 * returns the stored name.
 */
package com.branelor.reno610.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.databinding.DataBindingUtil;

import com.branelor.reno610.R;

import app.ui.SimpleBinding;

/**
 * Binding of filters_dialog_item: one filter's row.
 */
public class FiltersDialogItemBinding extends SimpleBinding {
    private String filterName;

    public FiltersDialogItemBinding(Object component, View root) {
        super(component, root, 0);
    }

    public static FiltersDialogItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.filters_dialog_item, parent, attachToParent);
    }

    public String getFilterName() {
        return filterName;
    }

    /**
     * A root that is not a RadioButton fails here with ClassCastException, when the first name is
     * set rather than at inflation.
     */
    public void setFilterName(String filterName) {
        this.filterName = filterName;
        ((RadioButton) getRoot()).setText(filterName);
    }
}
