/*
 * Provider that builds a new FormDetailsDependency on every get; Holder keeps one shared factory
 * instance.
 */
package app.forms.details;

import javax.inject.Provider;

public final class FormFactory implements Provider {
        @Override
        public Object get() {
            return new FormDetailsDependency();
        }

        public static final class Holder {

            public static final FormFactory instance = new FormFactory();
        }
    }
