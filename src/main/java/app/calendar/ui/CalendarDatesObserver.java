/*
 * Merges one calendar position's load result into the view model's shared map of event dates,
 * keyed by that position. A success stores the loaded date strings for the position and a failure
 * stores an empty list. Any result other than loading first detaches this observer's source from
 * the mediator, so a later emission from that source is not merged again.
 */
package app.calendar.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.List;
import java.util.Map;

import app.network.resource.Resource;
import events.DayEvents;

/**
 * One instance is tied to one source and one position, so several pages can load at once without
 * mixing up where their results land.
 */
public final class CalendarDatesObserver implements Observer<Resource<DayEvents>> {
    /**
     * Key under which this observer's dates are stored in the shared map.
     */
    public final int position;
    public final BaseCalendarViewModel viewModel;
    /**
     * The LiveData that was added to the view model's mediator; it is kept so the exact same
     * instance can be removed once the load ends.
     */
    public final LiveData<Resource<DayEvents>> calendarDatesSource;

    public CalendarDatesObserver(BaseCalendarViewModel baseCalendarViewModel, LiveData<Resource<DayEvents>> liveData, int position) {
        this.viewModel = baseCalendarViewModel;
        this.calendarDatesSource = liveData;
        this.position = position;
    }

    @Override
    public final void onChanged(Resource<DayEvents> resource) {
        Map map = null;
        BaseCalendarViewModel baseCalendarViewModel = this.viewModel;
        LiveData calendarDatesSource = this.calendarDatesSource;
        int position = this.position;
        // Both checks throw if the view model or the source is null, before any map is touched.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseCalendarViewModel, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(calendarDatesSource, "$calendarDatesSource");
        // stop observing the source once it is no longer loading
        if (!(resource instanceof Resource.Loading)) {
            // Detaching here, before the map is updated, covers success, failure and any other
            // non-loading result alike.
            baseCalendarViewModel.eventDatesSource.removeSource(calendarDatesSource);
        }
        if (resource instanceof Resource.Success) {
            MediatorLiveData<Map<Integer, List<String>>> eventDates = baseCalendarViewModel.eventDatesSource;
            Map<Integer, List<String>> dates = eventDates.getValue();
            if (dates != null) {
                // The shared map is changed in place: a map holding {1: [a]} with position 3
                // becomes {1: [a], 3: the loaded dates}, and an existing entry for 3 is replaced.
                dates.put(Integer.valueOf(position), ((DayEvents) resource.getData()).dates);
                map = dates;
            }
            // If the mediator holds no map yet, map stays null and null is posted. Otherwise the
            // same map instance is posted back, and postValue delivers it to observers on the main
            // thread later.
            eventDates.postValue(map);
        } else if (resource instanceof Resource.Failure) {
            MediatorLiveData<Map<Integer, List<String>>> eventDates = baseCalendarViewModel.eventDatesSource;
            Map dates = eventDates.getValue();
            if (dates != null) {
                // An empty list records the position as finished with no dates, unlike a missing
                // key.
                dates.put(Integer.valueOf(position), java.util.Collections.emptyList());
                map = dates;
            }
            eventDates.postValue(map);
        }
    }
}
