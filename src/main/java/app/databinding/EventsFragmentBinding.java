/*
 * Holds the events screen's filter button, its month CalendarView, its empty text and the list of
 * one day's events, each found by id once at construction. It binds no data. The screen that
 * inflates it fills these views and decides when the empty text or the list shows.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branelor.calendar.ui.CalendarView;
import com.branelor.reno610.R;

import app.ui.SimpleBinding;

/**
 * Binding of events_fragment: the filter, the month grid and the events of the day chosen.
 */
public class EventsFragmentBinding extends SimpleBinding {
    public final Button filterLabel;
    public final CalendarView calendar;
    public final TextView emptyView;
    public final RecyclerView events;

    public EventsFragmentBinding(Object component, View root) {
        super(component, root, 0);
        this.filterLabel = root.findViewById(R.id.filter_label);
        this.calendar = root.findViewById(R.id.calendar);
        this.emptyView = root.findViewById(R.id.empty_view);
        this.events = root.findViewById(R.id.events);
    }
}
