/*
 * Watches an app bar's vertical offset and, once the bar has scrolled through its whole range,
 * sets the owning fragment's view model calendar toggle to a pair of two false values. One
 * listener class serves two fragment types, which the kind field tells apart.
 */
package app.athletics.ui;

import com.branelor.media.athletics.ui.AthleticsFragment;
import com.branelor.media.events.ui.EventsFragment;
import com.google.android.material.appbar.AppBarLayout;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    // 0: owner is an AthleticsFragment, 1: owner is an EventsFragment
    public final int kind;
    /**
     * Stored as Object and cast back in onOffsetChanged according to kind, so the constructor used
     * fixes which fragment type the cast expects.
     */
    public final Object owner;

    public AppBarOffsetListener(AthleticsFragment athleticsFragment) {
        this.kind = 0;
        this.owner = athleticsFragment;
    }

    public AppBarOffsetListener(EventsFragment eventsFragment) {
        this.kind = 1;
        this.owner = eventsFragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        int i2 = this.kind;
        boolean z = true;
        if (i2 == 0) {
            AthleticsFragment this$0 = (AthleticsFragment) this.owner;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            // The offset is zero when the bar is fully expanded and grows more negative as it
            // collapses, so its absolute value equals the total scroll range only at full
            // collapse; with a range of 300, an offset of -300 sets the toggle and -120 does
            // nothing.
            if (Math.abs(i) != appBarLayout.getTotalScrollRange()) {
                z = false;
            }
            if (z) {
                this$0.getViewModel().mutableCalendarToggle.setValue(new Pair<>(Boolean.FALSE, Boolean.FALSE));
            }
        } else {
            // Same rule as the branch above, applied to the events fragment's view model.
            EventsFragment this$03 = (EventsFragment) this.owner;
            Intrinsics.checkNotNullParameter(this$03, "this$0");
            if (Math.abs(i) != appBarLayout.getTotalScrollRange()) {
                z = false;
            }
            if (z) {
                this$03.getViewModel().mutableCalendarToggle.setValue(new Pair<>(Boolean.FALSE, Boolean.FALSE));
            }
        }
    }
}
