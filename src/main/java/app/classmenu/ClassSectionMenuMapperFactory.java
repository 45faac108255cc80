/*
 * A Dagger factory whose get returns a new ClassSectionMenuMapper on every call; Instance holds
 * one shared factory.
 */
package app.classmenu;

import dagger.internal.Factory;

public final class ClassSectionMenuMapperFactory implements Factory {
    public static final class Instance {
        public static final ClassSectionMenuMapperFactory INSTANCE = new ClassSectionMenuMapperFactory();
    }

    @Override
    public Object get() {
        return new ClassSectionMenuMapper();
    }
}
