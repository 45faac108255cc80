package app.work;

import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;

import z1.p_2;
import z1.r_2;

/**
 * The runnable to stop processing a unit of work in the underlying
 * {@link r1.c_2}.
 */

public class StopWorkRunnable implements Runnable {

    public static final String TAG = q1.g_2.e("StopWorkRunnable");

    public final r1.j_2 workManagerImpl;
    public final String workSpecId;
    public final boolean stopInForeground;

    public StopWorkRunnable(
            r1.j_2 workManagerImpl,
            String workSpecId,
            boolean stopInForeground) {
        this.workManagerImpl = workManagerImpl;
        this.workSpecId = workSpecId;
        this.stopInForeground = stopInForeground;
    }

    @Override
    public void run() {
        boolean isStopped;
        r1.j_2 workManagerImpl = this.workManagerImpl;
        WorkDatabase workDatabase = workManagerImpl.c_4;
        r1.c_2 processor = workManagerImpl.f;
        p_2 workSpecDao = workDatabase.s();
        // g is paired with h in the finally block, which runs whether or not the body throws. l is
        // reached only when the body completes.
        workDatabase.a();
        workDatabase.g();
        try {
            String str = this.workSpecId;
            boolean containsKey;
            // The presence of the id in processor.u is read under processor.z. The result is a
            // snapshot taken before either stop path runs.
            synchronized (processor.z) {
                containsKey = processor.u.containsKey(str);
            }
            // A foreground stop calls h and skips the stored-state check entirely.
            if (this.stopInForeground) {
                isStopped = this.workManagerImpl.f.h(this.workSpecId);
            } else {
                // Only an id that is absent from processor.u and stored as RUNNING is moved back
                // to ENQUEUED before i is called.
                if (!containsKey) {
                    String str2 = this.workSpecId;
                    r_2 workSpecDaoImpl = (r_2) workSpecDao;
                    if (workSpecDaoImpl.h(str2) == WorkInfo.State.RUNNING) {
                        workSpecDaoImpl.q(WorkInfo.State.ENQUEUED, this.workSpecId);
                    }
                }
                isStopped = this.workManagerImpl.f.i(this.workSpecId);
            }
            q1.g_2.c().a(TAG, String.format("StopWorkRunnable for %s; Processor.stopWork = %s", new Object[]{this.workSpecId, Boolean.valueOf(isStopped)}));
            workDatabase.l();
        } finally {
            workDatabase.h();
        }
    }
}
