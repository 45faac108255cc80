/*
 * Supplies a new MediaInputViewModel on each get call, through one shared provider created on
 * first access to InstanceHolder.
 */
package app.gallery;

public final class MediaInputViewModelProvider implements javax.inject.Provider<Object> {

    @Override
    public Object get() {
        MediaInputViewModel creator = new MediaInputViewModel();
        return creator;
    }

    public static final class InstanceHolder {
        public static final MediaInputViewModelProvider instance = new MediaInputViewModelProvider();
    }

}
