/*
 * Finds the stream screen's views by id under the root: three filter buttons, for all posts,
 * announcements and assignments, and the stream list. Nothing is bound to them here.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.branelor.reno610.R;

import app.ui.SimpleBinding;

/**
 * Binding of stream_fragment: the post type filter over the stream.
 */
public class StreamFragmentBinding extends SimpleBinding {
    public final Button all;
    public final Button announcements;
    public final Button assignments;
    public final RecyclerView streams;

    public StreamFragmentBinding(Object component, View root) {
        super(component, root, 0);
        this.all = root.findViewById(R.id.all);
        this.announcements = root.findViewById(R.id.announcements);
        this.assignments = root.findViewById(R.id.assignments);
        this.streams = root.findViewById(R.id.streams);
    }
}
