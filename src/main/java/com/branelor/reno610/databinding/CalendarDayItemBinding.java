/*
 * Shows one day cell of a month grid. bind writes the day's text and picks a background: the
 * selected style if the date equals the view model's selected date, else the today style if it
 * equals today, else none. It then shows the filled or transparent dot depending on whether the
 * date is in the event date list. A tap on a cell with a nonempty date writes that date to the
 * selected-date source and calls selectDate. The four drawable ids and the view model must be set
 * before bind runs, since their setters do not call changed.
 */
package com.branelor.reno610.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.branelor.reno610.R;

import java.util.List;

import app.calendar.ui.BaseCalendarViewModel;
import app.calendar.ui.CalendarDay;
import app.ui.SimpleBinding;

/**
 * Binding of calendar_day_item: a day of the month grid, marked when it is today or the day
 * chosen, with a dot when it has events. A tap chooses the day.
 */
public class CalendarDayItemBinding extends SimpleBinding {
    public final TextView dayText;
    public final ImageView eventDot;
    private CalendarDay day;
    private BaseCalendarViewModel viewModel;
    private int todayForeground;
    private int selectedForeground;
    private int primaryCircle;
    private int transparentCircle;

    public CalendarDayItemBinding(Object component, View root) {
        super(component, root, 0);
        this.dayText = root.findViewById(R.id.day_text);
        this.eventDot = root.findViewById(R.id.event_dot);
        root.setOnClickListener(v -> {
            // Taps on a cell with no day or an empty date are ignored, so an empty date is never
            // sent to the view model.
            if (day == null || day.getYearMonthDay().isEmpty()) return;
            viewModel.getSelectedDateSource().setValue(day.getYearMonthDay());
            viewModel.selectDate(day.getYearMonthDay());
        });
    }

    public static CalendarDayItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.calendar_day_item, parent, attachToParent);
    }

    public CalendarDay getDay() {
        return day;
    }

    public void setDay(CalendarDay day) {
        this.day = day;
        changed(1);
    }

    public BaseCalendarViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(BaseCalendarViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public int getTodayForeground() {
        return todayForeground;
    }

    public void setTodayForeground(int todayForeground) {
        this.todayForeground = todayForeground;
    }

    public int getSelectedForeground() {
        return selectedForeground;
    }

    public void setSelectedForeground(int selectedForeground) {
        this.selectedForeground = selectedForeground;
    }

    public int getPrimaryCircle() {
        return primaryCircle;
    }

    public void setPrimaryCircle(int primaryCircle) {
        this.primaryCircle = primaryCircle;
    }

    public int getTransparentCircle() {
        return transparentCircle;
    }

    public void setTransparentCircle(int transparentCircle) {
        this.transparentCircle = transparentCircle;
    }

    @Override
    protected void bind(long flags) {
        // Until both the day and the view model are set, bind leaves the views untouched.
        if (day == null || viewModel == null) return;
        String date = day.getYearMonthDay();
        dayText.setText(day.getText());
        // Selected is checked before today, so a date that is both shows the selected background.
        // An empty date never gets either background.
        if (!date.isEmpty() && date.equals(viewModel.getSelectedDate().getValue())) {
            dayText.setBackgroundResource(selectedForeground);
        } else if (!date.isEmpty() && date.equals(viewModel.getToday().getValue())) {
            dayText.setBackgroundResource(todayForeground);
        } else {
            // Removes any background left by an earlier bind of this binding.
            dayText.setBackground(null);
        }
        List<String> dates = viewModel.getCalendarEventDates().getValue();
        // A null list, or a date missing from it, shows the transparent dot. For example, with
        // dates ["2024-05-03"], only the cell whose date is exactly that string gets
        // primaryCircle.
        eventDot.setImageResource(dates != null && dates.contains(date) ? primaryCircle : transparentCircle);
    }
}
