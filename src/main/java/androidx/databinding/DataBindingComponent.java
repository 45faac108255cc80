package androidx.databinding;

/**
 * The app's binding component (the binding compiler writes one per app): the app's bindings use
 * static adapters only, so it names none.
 */
public interface DataBindingComponent {
}
