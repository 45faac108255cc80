/*
 * Click listener that forwards each click to its ClickTarget's handleClick; the selector n picks a
 * switch branch, and both branches do the same check and call.
 */
package app.submit_assignment.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentClickListener implements View.OnClickListener {
    public final int n;
    public final ClickTarget owner;

    public FragmentClickListener(ClickTarget owner, int n) {
        this.n = n;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.n;
        ClickTarget target = this.owner;
        switch (kind) {
            case 0:
                // Throws if owner is null, before handleClick is reached.
                Intrinsics.checkNotNullParameter(target, "this$0");
                target.handleClick();
                return;
            default:
                Intrinsics.checkNotNullParameter(target, "this$0");
                target.handleClick();
                return;
        }
    }
}
