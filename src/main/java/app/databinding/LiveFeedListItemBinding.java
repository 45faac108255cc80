/*
 * Holds the name text and the media pager found in a live feed post's row, and fills them from the
 * post once both the post and the tap listener are set. Each setter stores its value and passes
 * flag 1 to SimpleBinding's changed. bind then writes the name and gives the pager a new
 * GalleryAdapter over the post's media and the listener.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import com.branelor.reno610.R;

import app.live_feed.model.LiveFeedItem;
import app.live_feed.ui.GalleryAdapter;
import app.ui.ListenerHolder;
import app.ui.SimpleBinding;

/**
 * Binding of live_feed_list_item: a post's name over the pager of its images; a tapped image goes
 * to the listener with all the post's images.
 */
public class LiveFeedListItemBinding extends SimpleBinding {
    public final TextView name;
    public final ViewPager2 mediaPager;
    private LiveFeedItem item;
    private ListenerHolder<String[]> listener;

    /**
     * The views are found by id under root, so each is null if the layout has no view with that
     * id.
     */
    public LiveFeedListItemBinding(Object component, View root) {
        super(component, root, 0);
        this.name = root.findViewById(R.id.name);
        this.mediaPager = root.findViewById(R.id.media_pager);
    }

    /**
     * Returns the binding DataBindingUtil makes for a view that is already inflated.
     */
    public static LiveFeedListItemBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }

    public void setItem(LiveFeedItem item) {
        this.item = item;
        changed(1);
    }

    public void setListener(ListenerHolder<String[]> listener) {
        this.listener = listener;
        changed(1);
    }

    @Override
    protected void bind(long flags) {
        // bind does nothing until both are set, so the post and the listener may be set in either
        // order.
        if (item == null || listener == null) return;
        name.setText(item.getName());
        // A new adapter is made on every bind, so the pager starts over on the post's current
        // media.
        mediaPager.setAdapter(new GalleryAdapter(getRoot().getContext(), item.getMedia(), listener));
    }
}
