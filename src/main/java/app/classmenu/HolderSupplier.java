package app.classmenu;

import dagger.internal.Factory;

public final class HolderSupplier implements Factory {
    public static final class Instance {
        public static final HolderSupplier INSTANCE = new HolderSupplier();
    }

    @Override
    public Object get() {
        // Each call builds a fresh ClassSectionMenuMapper; only the factory itself is shared
        // through Instance.INSTANCE.
        return new ClassSectionMenuMapper();
    }
}
