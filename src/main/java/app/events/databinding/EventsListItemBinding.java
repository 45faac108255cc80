/*
 * Keeps the views of one event row and fills them from the CalendarEvent handed to setItem.
 * setItem stores the event and calls changed(1) on SimpleBinding. bind then writes the title, the
 * description with the place, and one text line per detail. It also applies the event's expanded
 * flag to the details' visibility, both texts' line limits and the arrow's rotation. The view
 * model is only stored and read back here.
 */
package app.events.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.branelor.reno610.R;

import app.calendar.model.CalendarEvent;
import app.calendar.model.CalendarEventDetail;
import app.events.ui.EventsViewModel;
import app.ui.SimpleBinding;

/**
 * Binding of events_list_item: an event's title, description and place, and its times, shown
 * when the row is opened.
 */
public class EventsListItemBinding extends SimpleBinding {
    public final TextView titleText;
    public final TextView descriptionText;
    public final LinearLayout detailsContainer;
    public final View expandArrow;
    /**
     * The event that bind reads; while it is null, bind returns at once and the views keep what
     * they last showed.
     */
    private CalendarEvent item;
    private EventsViewModel viewModel;

    public EventsListItemBinding(Object component, View root) {
        super(component, root, 0);
        this.titleText = root.findViewById(R.id.title_text);
        this.descriptionText = root.findViewById(R.id.description_text);
        this.detailsContainer = root.findViewById(R.id.details_container);
        this.expandArrow = root.findViewById(R.id.expand_arrow);
    }

    public static EventsListItemBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }

    public CalendarEvent getItem() {
        return item;
    }

    public void setItem(CalendarEvent item) {
        this.item = item;
        changed(1);
    }

    public EventsViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(EventsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void bind(long flags) {
        if (item == null) return;
        titleText.setText(item.getTitle());
        // The place goes on its own line only when it is not empty: a description "Picnic" with a
        // location "Hall A" shows as "Picnic\nHall A".
        String place = item.getLocation().isEmpty() ? "" : "\n" + item.getLocation();
        descriptionText.setText(item.getDescription() + place);
        // A recycled row still holds the detail lines of its last event, so they are cleared
        // first; without this, lines would pile up on every bind.
        detailsContainer.removeAllViews();
        for (CalendarEventDetail detail : item.getDetails()) {
            TextView line = new TextView(detailsContainer.getContext());
            // Trimming drops the joining space when the label or the name is empty: a label "" and
            // a name "Room 2" give "Room 2".
            line.setText((detail.getLabel() + " " + detail.getName()).trim());
            detailsContainer.addView(line);
        }
        // Collapsed rows hide the details, cut both texts to two lines and leave the arrow at 0°.
        // Expanded rows show everything and turn the arrow 180°.
        detailsContainer.setVisibility(item.expanded ? View.VISIBLE : View.GONE);
        titleText.setMaxLines(item.expanded ? Integer.MAX_VALUE : 2);
        descriptionText.setMaxLines(item.expanded ? Integer.MAX_VALUE : 2);
        expandArrow.setRotation(item.expanded ? 180f : 0f);
    }
}
