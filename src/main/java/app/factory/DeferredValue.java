/*
 * Adapts a Source to a no-argument Kotlin function, so each invoke call becomes a fetch of
 * position 1 from that source.
 */
package app.factory;

import kotlin.Unit;

public final class DeferredValue implements kotlin.jvm.functions.Function0<Unit> {

        public final Source source;

        public DeferredValue(Source source, int i) {
            this.source = source;
        }

        @Override
        public Unit invoke() {
            return source.fetch(1);
        }

        public interface Source {

            Unit fetch(int position);
        }
    }
