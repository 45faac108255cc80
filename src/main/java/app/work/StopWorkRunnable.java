package app.work;

import androidx.work.WorkInfo;
import androidx.work.Logger;
import androidx.work.impl.Processor;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpecDao;

/**
 * The runnable to stop processing a unit of work in the underlying
 * {@link Processor}.
 */

public class StopWorkRunnable implements Runnable {

    public static final String TAG = Logger.tagWithPrefix("StopWorkRunnable");

    public final WorkManagerImpl workManagerImpl;
    public final String workSpecId;
    public final boolean stopInForeground;

    public StopWorkRunnable(
            WorkManagerImpl workManagerImpl,
            String workSpecId,
            boolean stopInForeground) {
        this.workManagerImpl = workManagerImpl;
        this.workSpecId = workSpecId;
        this.stopInForeground = stopInForeground;
    }

    @Override
    public void run() {
        boolean isStopped;
        WorkManagerImpl workManagerImpl = this.workManagerImpl;
        WorkDatabase workDatabase = workManagerImpl.getWorkDatabase();
        Processor processor = workManagerImpl.getProcessor();
        WorkSpecDao workSpecDao = workDatabase.workSpecDao();
        // The transaction ends in the finally block, whether or not the body throws; it is marked
        // successful only when the body completes.
        workDatabase.assertNotMainThread();
        workDatabase.beginTransaction();
        try {
            String str = this.workSpecId;
            boolean containsKey;
            // Whether the work runs in the foreground is read before either stop path runs.
            containsKey = processor.isEnqueuedInForeground(str);
            // A foreground stop skips the stored-state check entirely.
            if (this.stopInForeground) {
                isStopped = this.workManagerImpl.getProcessor().stopForegroundWork(this.workSpecId);
            } else {
                // Only work not in the foreground and stored as RUNNING is moved back to ENQUEUED
                // before it is stopped.
                if (!containsKey) {
                    String str2 = this.workSpecId;
                    WorkSpecDao workSpecDaoImpl = workSpecDao;
                    if (workSpecDaoImpl.getState(str2) == WorkInfo.State.RUNNING) {
                        workSpecDaoImpl.setState(WorkInfo.State.ENQUEUED, this.workSpecId);
                    }
                }
                isStopped = this.workManagerImpl.getProcessor().stopWork(this.workSpecId);
            }
            Logger.get().debug(TAG, String.format("StopWorkRunnable for %s; Processor.stopWork = %s", new Object[]{this.workSpecId, Boolean.valueOf(isStopped)}));
            workDatabase.setTransactionSuccessful();
        } finally {
            workDatabase.endTransaction();
        }
    }
}
