/*
 * Base for the main screen's binding. The constructor takes five views a subclass has already
 * found and keeps them in final fields, passing the component, root and local field count on to
 * SimpleBinding. It is abstract and adds no behaviour.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.SimpleBinding;

/**
 * Binding of main_activity: the title, the settings button, the loading bar and the welcome-back
 * banner.
 */
public abstract class MainActivityBinding extends SimpleBinding {
    public final TextView title;
    public final ProgressBar loading;
    public final TextView welcomeBackView;
    public final Button settingsButton;
    public final Button classesButton;

    protected MainActivityBinding(Object component, View root, int localFieldCount, TextView title,
                                  ProgressBar loading, TextView welcomeBackView, Button settingsButton, Button classesButton) {
        super(component, root, localFieldCount);
        this.title = title;
        this.loading = loading;
        this.welcomeBackView = welcomeBackView;
        this.settingsButton = settingsButton;
        this.classesButton = classesButton;
    }
}
