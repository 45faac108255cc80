package app.work;

import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

/**
 * A runnable to start work in the underlying {@link androidx.work.impl.Processor}.
 */
public class StartWorkRunnable implements Runnable {

    public WorkManagerImpl workManagerImpl;
    public String workSpecId;
    public WorkerParameters.RuntimeExtras runtimeExtras;

    public StartWorkRunnable(WorkManagerImpl workManagerImpl, String workSpecId, WorkerParameters.RuntimeExtras runtimeExtras) {
        this.workManagerImpl = workManagerImpl;
        this.workSpecId = workSpecId;
        this.runtimeExtras = runtimeExtras;
    }

    @Override
    public void run() {
      // The start is handed entirely to workManagerImpl.getProcessor() with the stored id and extras. This
      // runnable keeps no state after the call.
      workManagerImpl.getProcessor().startWork(workSpecId, runtimeExtras);
    }
}
