/*
 * Holds the athletics screen's views, each looked up by id once in the constructor, with the root
 * itself serving as the content container. It extends SimpleBinding but has no setters and no bind
 * of its own, so a rebind changes nothing in these views and the screen sets them directly.
 */
package binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.calendar.ui.CalendarView;
import com.branelor.reno610.R;
import com.google.android.material.appbar.AppBarLayout;

import app.ui.SimpleBinding;

/**
 * Binding of athletics_fragment: the bar with the calendar button, the calendar, the team filter,
 * and the games.
 */
public class AthleticsFragmentBinding extends SimpleBinding {
    public final ViewGroup contentContainer;
    public final AppBarLayout appBar;
    public final Toolbar menuView;
    public final View calendarContainer;
    public final CalendarView calendar;
    public final TextView filterLabel;
    public final RecyclerView scoresList;
    public final TextView emptyView;

    public AthleticsFragmentBinding(Object component, View root) {
        super(component, root, 0);
        // The cast needs the layout's root to be a ViewGroup; any other root throws
        // ClassCastException here.
        this.contentContainer = (ViewGroup) root;
        this.appBar = root.findViewById(R.id.app_bar);
        this.menuView = root.findViewById(R.id.menu_view);
        this.calendarContainer = root.findViewById(R.id.calendar_container);
        this.calendar = root.findViewById(R.id.calendar);
        this.filterLabel = root.findViewById(R.id.filter_label);
        this.scoresList = root.findViewById(R.id.scores_list);
        this.emptyView = root.findViewById(R.id.empty_view);
    }
}
