/*
 * A run guarded by a flag.
 */
package app.schedulers;

import app.disposable.Disposable;

/**
 * A task handed to a plain Executor; once disposed it does nothing when it runs.
 */
public class ExecutorRunnable implements Runnable, Disposable {
    public final Runnable runnable;
    /**
     * Volatile, so a dispose on one thread is seen by the executor thread that runs the task.
     */
    public volatile boolean disposed;

    public ExecutorRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        // If disposed before it starts, the run is skipped; a run already in progress is not
        // stopped.
        if (!disposed) {
            runnable.run();
        }
    }

    @Override
    public void dispose() {
        disposed = true;
    }
}
