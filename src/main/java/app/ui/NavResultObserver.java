package app.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.i0_2;
import androidx.lifecycle.p0_2;
import androidx.navigation.fragment.NavHostFragment;

import yk.Function1;

import zk.Intrinsics;

/**
 * Observer that passes a navigation result to an observer function and then removes
 * the result under its key from the current back stack entry's saved state.
 */
public final class NavResultObserver implements i0_2 {

    public NavResultObserver(final Function1 event, final Fragment destination, String value) {
        this.observer = event;
        this.fragment = destination;
        this.key = value;
    }

    @Override
    public final void d(Object value) {
        final Function1 destination = observer;
        final Fragment viewItem = fragment;
        final String valueKey = key;
        Intrinsics.e(destination, "$observer");
        Intrinsics.e(viewItem, "$this_observeNavigationResult");
        Intrinsics.e(valueKey, "$key");
        // The delivered value must be non-null.
        Intrinsics.d(value, "it");
        // The observer runs before the key is cleared. If it throws, the result stays in saved
        // state.
        destination.invoke(value);
        Intrinsics.f(viewItem, "$this$findNavController");
        // When c() returns null, or its a() does, nothing is removed.
        final androidx.navigation.i_2 controller = NavHostFragment.findNavController(viewItem).c();
        if (controller != null) {
            final p0_2 remove = controller.a();
            if (remove != null) {
                // The key is dropped from both a and c under the same name. The entry taken out of
                // c also has its m field cleared.
                remove.a.remove(valueKey);
                final p0_2.b_2 removeSimpleName = remove.c.remove(valueKey);
                if (removeSimpleName != null)
                    removeSimpleName.m = null;
            }
        }
    }

    public final Function1 observer;
    public final Fragment fragment;
    public final String key;

}
