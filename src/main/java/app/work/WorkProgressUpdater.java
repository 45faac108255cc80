package app.work;

import androidx.work.Logger;
import androidx.work.ProgressUpdater;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/**
 * Constructor arguments are not stored. The class holds no state.
 * ProgressUpdater.updateProgress is left to subclasses, as nothing here could record the progress.
 */
public abstract class WorkProgressUpdater implements ProgressUpdater {
    static {
        // Only the tag call runs here, and its result is discarded.
        Logger.tagWithPrefix("WorkProgressUpdater");
    }

    public WorkProgressUpdater(
            WorkDatabase workDatabase,
            TaskExecutor taskExecutor) {
    }
}
