/*
 * Shows one day's dining menu: a header built from the weekday, month and day of month, then
 * breakfast, lunch and dinner lines. setMenu calls changed(1), and each style setter calls
 * changed(2). bind reapplies the text appearances only when bit 2 of its flags is set and both
 * style ids are nonzero. It rewrites the meal text whenever a menu is present, and each meal line
 * is hidden when its text is null or empty.
 */
package com.branelor.reno610.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.databinding.DataBindingUtil;

import com.branelor.reno610.R;

import app.dining.ui.DiningViewModel;
import app.providers.Menu;
import app.ui.SimpleBinding;

/**
 * Binding of dining_list_item: a day's header over its breakfast, lunch and dinner.
 */
public class DiningListItemBinding extends SimpleBinding {
    public final TextView day;
    public final TextView breakfast;
    public final TextView lunch;
    public final TextView dinner;
    private Menu menu;
    private DiningViewModel viewModel;
    private int headerStyle;
    private int bodyStyle;

    public DiningListItemBinding(Object component, View root) {
        super(component, root, 0);
        this.day = root.findViewById(R.id.day);
        this.breakfast = root.findViewById(R.id.breakfast);
        this.lunch = root.findViewById(R.id.lunch);
        this.dinner = root.findViewById(R.id.dinner);
    }

    public static DiningListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dining_list_item, parent, attachToParent);
    }

    public Menu getMenu() {
        return menu;
    }

    public void setMenu(Menu menu) {
        this.menu = menu;
        changed(1);
    }

    public DiningViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(DiningViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public int getHeaderStyle() {
        return headerStyle;
    }

    public void setHeaderStyle(int headerStyle) {
        this.headerStyle = headerStyle;
        changed(2);
    }

    public int getBodyStyle() {
        return bodyStyle;
    }

    public void setBodyStyle(int bodyStyle) {
        this.bodyStyle = bodyStyle;
        changed(2);
    }

    @Override
    protected void bind(long flags) {
        // A style id of zero counts as not given, so setting only one style changes nothing. The
        // pair is applied on a bind after both are nonzero.
        if ((flags & 2) != 0 && headerStyle != 0 && bodyStyle != 0) {
            TextViewCompat.setTextAppearance(day, headerStyle);
            // The header gets headerStyle, and all three meal lines share bodyStyle.
            for (TextView meal : new TextView[] {breakfast, lunch, dinner}) TextViewCompat.setTextAppearance(meal, bodyStyle);
        }
        if (menu != null) {
            // The parts are joined with single spaces; for example, "Mon", "Mar" and 4 give "Mon
            // Mar 4".
            day.setText(menu.getDayOfWeek() + " " + menu.getMonth() + " " + menu.getDayOfMonth());
            show(breakfast, menu.getBreakfast());
            show(lunch, menu.getLunch());
            show(dinner, menu.getDinner());
        }
    }

    /**
     * The text is set even when the line is hidden, so a null clears earlier text. GONE removes
     * the line from the layout rather than leaving a blank gap.
     */
    private static void show(TextView meal, String text) {
        meal.setText(text);
        meal.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
