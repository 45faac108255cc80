/*
 * Pushes values from an observed LiveData into a calendar view. The type chosen at construction
 * sets what the value must be: a list to hand to the view's list adapter, or an Integer page index
 * to jump the view pager to.
 */
package app.calendar.ui;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.branelor.calendar.ui.CalendarView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * The raw Observer type means a value of the wrong kind for the chosen type fails with a
 * ClassCastException at the cast.
 */
public final class CalendarViewObserver implements Observer {
    public final int type;
    public final CalendarView calendarView;

    public CalendarViewObserver(CalendarView calendarView, int type) {
        this.type = type;
        this.calendarView = calendarView;
    }

    @Override
    public final void onChanged(Object obj) {
        // type 0 submits a new list to the adapter, any other type moves the pager
        switch (this.type) {
            case 0:
                CalendarView calendarView = this.calendarView;
                // The list is passed as it is, so a null value reaches submitList unchanged.
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(calendarView, "this$0");
                ListAdapter adapter = calendarView.adapter;
                if (adapter != null) {
                    adapter.submitList(list);
                    return;
                } else {
                    // Reached when the calendar's adapter has not been assigned yet; the call
                    // throws, so nothing is submitted.
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            default:
                CalendarView view = this.calendarView;
                Integer page = (Integer) obj;
                Intrinsics.checkNotNullParameter(view, "this$0");
                ViewPager2 viewPager2 = view.binding.viewPager;
                // A null page index throws here instead of failing later when it is unboxed.
                Intrinsics.checkNotNullExpressionValue(page, "it");
                // Passing false jumps straight to the page without the smooth scroll animation.
                viewPager2.setCurrentItem(page.intValue(), false);
                return;
        }
    }
}
