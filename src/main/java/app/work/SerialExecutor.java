/*
 * Queues each submitted runnable as a SerialTask and hands only one task at a time to the backing
 * executor. When a task finishes, even by throwing, it pulls the next task from the queue. lock
 * guards both the queue and active.
 */
package app.work;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * An Executor that executes tasks one-at-a-time in an execution order
 * determined by the Executor that is passed into the constructor.
 */
public class SerialExecutor implements Executor {

    public final Executor executor;
    public final ArrayDeque<SerialTask> tasks;
    public final Object lock;

    /**
     * The task now handed to the backing executor, or null once the queue has drained.
     */
    public volatile Runnable active;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
        this.tasks = new ArrayDeque<>();
        this.lock = new Object();
    }

    public void scheduleNext() {
        synchronized (lock) {
            if ((active = tasks.poll()) != null) {
                executor.execute(active);
            }
        }
    }

    @Override
    public void execute(final Runnable runnable) {
        synchronized (lock) {
            tasks.add(new SerialTask(this, runnable));
            // Starts the chain only when idle; otherwise the running task's finally block will
            // reach this task in turn.
            if (active == null) {
                scheduleNext();
            }
        }
    }

    public static class SerialTask implements Runnable {
        public final SerialExecutor serialExecutor;
        public final Runnable runnable;

        public SerialTask(SerialExecutor serialExecutor, Runnable runnable) {
            this.serialExecutor = serialExecutor;
            this.runnable = runnable;
        }

        @Override
        public void run() {
            try {
                runnable.run();
            } finally {
                // Inside finally so that a task that throws still releases the next one; without
                // it the queue would stop advancing.
                serialExecutor.scheduleNext();
            }
        }
    }
}
