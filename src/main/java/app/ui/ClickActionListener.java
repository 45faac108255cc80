package app.ui;

import android.view.View;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener that invokes a {@link Function0} action.
 */
public final class ClickActionListener implements View.OnClickListener {

    /**
     * Registers a click action.
     * @param action action to perform
     * @param command command
     */
    public ClickActionListener(Function0 action, final int command) {
        this.variant = command;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Both branches invoke the action in the same way, so variant has no effect on behavior.
        switch (variant) {
            case 0:
                final Function0 event = this.action;
                // A null action fails here before anything is invoked.
                Intrinsics.checkNotNullParameter(event, "$click");
                event.invoke();
                break;
            default:
                final Function0 launch = this.action;
                Intrinsics.checkNotNullParameter(launch, "$click");
                launch.invoke();
                break;
        }
    }

    public final int variant;
    public final Function0 action;


}
