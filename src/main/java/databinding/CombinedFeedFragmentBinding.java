/*
 * Gives typed access to the combined feed screen's filters container and feed list, looked up by
 * id when built. It has no inflate, no state and no bind.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.branelor.reno610.R;

import app.ui.SimpleBinding;

/**
 * Binding of combined_feed_fragment: the filters and the feed.
 */
public class CombinedFeedFragmentBinding extends SimpleBinding {
    public final LinearLayout filters;
    public final RecyclerView feedRecyclerView;

    public CombinedFeedFragmentBinding(Object component, View root) {
        super(component, root, 0);
        this.filters = root.findViewById(R.id.filters);
        this.feedRecyclerView = root.findViewById(R.id.feed_recycler_view);
    }
}
