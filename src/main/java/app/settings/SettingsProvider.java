/*
 * Creates a new Settings on every get call; the nested Holder keeps one shared provider instance.
 */
package app.settings;

import javax.inject.Provider;

public final class SettingsProvider implements Provider {
    @Override
    public final Object get() {
        return new Settings();
    }

    public static final class Holder {
        public static final SettingsProvider INSTANCE = new SettingsProvider();
    }
}
