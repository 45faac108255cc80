package app.providers;

/**
 * Shared stateless singleton; each get() still returns a new MenuViewModel.
 */
public final class CacheProvider implements mk.a_2 {
    public static final class InstanceHolder {
        public static final CacheProvider INSTANCE = new CacheProvider();
    }

    @Override
    public Object get() {
        return new MenuViewModel();
    }
}
