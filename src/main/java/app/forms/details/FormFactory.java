package app.forms.details;

/**
 * Factory that returns a new FormDetailsDependency on every call.
 */
public final class FormFactory implements mk.a_2 {
        @Override
        public Object get() {
            return new FormDetailsDependency();
        }

        public static final class Holder {

            public static final FormFactory instance = new FormFactory();
        }
    }
