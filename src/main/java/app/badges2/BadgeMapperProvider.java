/*
 * Supplies a new BadgeMapper on every get call, while the nested Holder keeps one shared provider
 * instance.
 */
package app.badges2;

import javax.inject.Provider;

public final class BadgeMapperProvider implements Provider<Object> {
    @Override
    public final Object get() {
        return new BadgeMapper();
    }

    public static final class Holder {
        public static final BadgeMapperProvider INSTANCE = new BadgeMapperProvider();
    }
}
