/*
 * Holds the month title text view and the ViewPager2 of month pages, both found by id under the
 * inflated root. This binding has no variables and no bind logic of its own.
 */
package com.branelor.reno610.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.branelor.reno610.R;

import app.ui.SimpleBinding;

/**
 * Binding of calendar_view: the month's title over the pager of months.
 */
public class CalendarViewBinding extends SimpleBinding {
    public final TextView monthTitle;
    public final ViewPager2 viewPager;

    public CalendarViewBinding(Object component, View root) {
        super(component, root, 0);
        this.monthTitle = root.findViewById(R.id.month_title);
        this.viewPager = root.findViewById(R.id.view_pager);
    }
}
