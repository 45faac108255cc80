package app.work;

import androidx.work.impl.WorkDatabase;

/**
 * Constructor arguments are not stored. The class holds no state.
 */
public class WorkProgressUpdater implements q1.i_2 {
    static {
        // Only the tag call runs here, and its result is discarded.
        q1.g_2.e("WorkProgressUpdater");
    }

    public WorkProgressUpdater(
            WorkDatabase workDatabase,
            c2.a_2 taskExecutor) {
    }
}
