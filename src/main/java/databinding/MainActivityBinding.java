package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of main_activity: the title, the loading bar and the welcome-back banner.
 */
public abstract class MainActivityBinding extends ViewDataBinding {
    public final TextView title;
    public final ProgressBar loading;
    public final TextView welcomeBackView;

    protected MainActivityBinding(Object component, View root, int localFieldCount, TextView title,
                                  ProgressBar loading, TextView welcomeBackView) {
        super(component, root, localFieldCount);
        this.title = title;
        this.loading = loading;
        this.welcomeBackView = welcomeBackView;
    }
}
