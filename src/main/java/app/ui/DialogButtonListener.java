/*
 * Runs a stored no-argument function when a dialog button is clicked, then dismisses the dialog.
 * variant only chooses which name appears in the null-check message (decline for 0, accept
 * otherwise); both branches act the same.
 */
package app.ui;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

/**
 * Listener that simplifies click listener calls for dialog buttons.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {

    public DialogButtonListener(final Function0 events, final int destination) {
        this.action = events;
        this.variant = destination;
    }

    @Override
    public final void onClick(DialogInterface view, int which) {
        switch (variant) {
            case 0:
                final Function0 dest = action;
                Intrinsics.checkNotNullParameter(dest, "$declineAction");
                dest.invoke();
                // The dismiss comes after the action, so the dialog is still showing while the
                // action runs, and a throwing action leaves it open.
                view.dismiss();
                break;
            default:
                final Function0 destination = action;
                Intrinsics.checkNotNullParameter(destination, "$acceptAction");
                destination.invoke();
                view.dismiss();
                break;
        }
    }

    public final Function0 action;
    public final int variant;

}
