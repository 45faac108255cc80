package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branelor.reno610.R;

import app.network.resource.Resource;
import app.ui.SimpleBinding;

/**
 * Binding of news_fragment: the filters, a failed load's message with its retry, and the news.
 */
public class NewsFragmentBinding extends SimpleBinding {
    public final LinearLayout filters;
    public final View error;
    public final TextView errorText;
    public final Button retry;
    public final RecyclerView news;

    public NewsFragmentBinding(Object component, View root) {
        super(component, root, 0);
        this.filters = root.findViewById(R.id.filters);
        this.error = root.findViewById(R.id.error);
        this.errorText = root.findViewById(R.id.error_text);
        this.retry = root.findViewById(R.id.retry);
        this.news = root.findViewById(R.id.news);
    }

    /** Shows a failed load's message over its retry, and hides them otherwise. */
    public void showState(Resource<Object> state) {
        // Any state other than Failure hides the error view.
        error.setVisibility(state instanceof Resource.Failure ? View.VISIBLE : View.GONE);
        // The message is set whatever the state, so a hidden error view may still hold text; state
        // must not be null.
        errorText.setText(state.getMessage());
    }
}
