package app.classmenu;

import inject.InstanceFactory;

public final class HolderSupplier implements InstanceFactory {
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
