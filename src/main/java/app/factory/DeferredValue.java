package app.factory;

import nk.l_2;

/**
 * Exposes a value produced on demand by asking the source for position 1 each time.
 */
public final class DeferredValue implements yk.a_2 {

        public final Source source;

        public DeferredValue(Source source, int i) {
            this.source = source;
        }

        @Override
        public Object e() {
            // The position is always 1; the constructor's int argument is ignored.
            return source.fetch(1);
        }

        public interface Source {

            l_2 fetch(int position);
        }
    }
