/*
 * The constructor looks up the clear button and the radio group by id and wires the button to the
 * view model. The accessors only store and return the view model, and inflate goes through
 * DataBindingUtil with the caller's parent and attach flag.
 */
package com.branelor.reno610.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import com.branelor.reno610.R;

import app.filters.ui.FiltersViewModel;
import app.ui.SimpleBinding;

/**
 * Binding of filters_dialog: a row a filter, and a button that clears the choice.
 */
public class FiltersDialogBinding extends SimpleBinding {
    public final Button showAll;
    public final RadioGroup filterGroup;
    private FiltersViewModel viewModel;

    public FiltersDialogBinding(Object component, View root) {
        super(component, root, 0);
        this.showAll = root.findViewById(R.id.show_all);
        this.filterGroup = root.findViewById(R.id.filter_group);
        // The view model is read when the button is tapped, not here, so setViewModel must run
        // before the first tap, and a later call sends taps to the new view model.
        showAll.setOnClickListener(v -> viewModel.getMutableEvent().setValue(Boolean.TRUE));
    }

    public static FiltersDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.filters_dialog, parent, attachToParent);
    }

    public FiltersViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(FiltersViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
