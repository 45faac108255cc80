package app.work;

import androidx.work.WorkerParameters;

/**
 * A runnable to start work in the underlying {@link r1.c_2}.
 */
public class StartWorkRunnable implements Runnable {

    public r1.j_2 workManagerImpl;
    public String workSpecId;
    public WorkerParameters.RuntimeExtras runtimeExtras;

    public StartWorkRunnable(r1.j_2 workManagerImpl, String workSpecId, WorkerParameters.RuntimeExtras runtimeExtras) {
        this.workManagerImpl = workManagerImpl;
        this.workSpecId = workSpecId;
        this.runtimeExtras = runtimeExtras;
    }

    @Override
    public void run() {
      // The start is handed entirely to workManagerImpl.f with the stored id and extras. This
      // runnable keeps no state after the call.
      workManagerImpl.f.f(workSpecId, runtimeExtras);
    }
}
