/*
 * Provider that returns a new MenuViewModel from each get call; InstanceHolder keeps one shared
 * provider instance, created when the holder class is first used.
 */
package app.providers;

public final class CacheProvider implements javax.inject.Provider<Object> {
    public static final class InstanceHolder {
        public static final CacheProvider INSTANCE = new CacheProvider();
    }

    @Override
    public Object get() {
        return new MenuViewModel();
    }
}
