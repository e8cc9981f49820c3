/*
 * Links a task to the Future of its submission. Both methods are synchronized, so dispose and
 * setFuture cannot interleave.
 */
package app.schedulers;

import app.disposable.Disposable;

import java.util.concurrent.Future;

/**
 * A task submitted to an executor; dispose cancels its future, also when the future is attached
 * after the dispose.
 */
public class DirectTask implements Runnable, Disposable {
    public final Runnable runnable;
    public final boolean interruptOnCancel;
    public Future future;
    public boolean disposed;

    public DirectTask(Runnable runnable, boolean interruptOnCancel) {
        this.runnable = runnable;
        this.interruptOnCancel = interruptOnCancel;
    }

    public synchronized void setFuture(Future future) {
        // If dispose came first, the late-arriving future is cancelled at once and not stored.
        if (disposed) {
            future.cancel(interruptOnCancel);
        } else {
            this.future = future;
        }
    }

    @Override
    public synchronized void dispose() {
        disposed = true;
        if (future != null) {
            // Interrupts a running task only when interruptOnCancel is true.
            future.cancel(interruptOnCancel);
        }
    }

    @Override
    public void run() {
        // Does not read disposed; a task that has started stops only through cancelling its
        // future.
        runnable.run();
    }
}
