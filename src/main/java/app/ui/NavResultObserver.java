package app.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Observer that passes a navigation result to an observer function and then removes
 * the result under its key from the current back stack entry's saved state.
 */
public final class NavResultObserver implements Observer<Object> {

    public NavResultObserver(final Function1 event, final Fragment destination, String value) {
        this.observer = event;
        this.fragment = destination;
        this.key = value;
    }

    @Override
    public final void onChanged(Object value) {
        final Function1 destination = observer;
        final Fragment viewItem = fragment;
        final String valueKey = key;
        Intrinsics.checkNotNullParameter(destination, "$observer");
        Intrinsics.checkNotNullParameter(viewItem, "$this_observeNavigationResult");
        Intrinsics.checkNotNullParameter(valueKey, "$key");
        // The delivered value must be non-null.
        Intrinsics.checkNotNullExpressionValue(value, "it");
        // The observer runs before the key is cleared. If it throws, the result stays in saved
        // state.
        destination.invoke(value);
        Intrinsics.checkNotNullParameter(viewItem, "$this$findNavController");
        // With no current entry, nothing is removed.
        final NavBackStackEntry controller = NavHostFragment.findNavController(viewItem).getCurrentBackStackEntry();
        if (controller != null) {
            // The result is read once: its value and its live data leave the saved state.
            controller.getSavedStateHandle().remove(valueKey);
        }
    }

    public final Function1 observer;
    public final Fragment fragment;
    public final String key;

}
