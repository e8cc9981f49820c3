package app.schedulers;

import app.disposable.Disposable;
import app.disposables.Observer;

/**
 * A task waiting for a timer; observer holds the timer, so dispose stops both.
 */
public final class DelayedRunnable implements Runnable, Disposable {
    public final Runnable runnable;
    public final Observer observer = new Observer();
    public volatile boolean disposed;

    public DelayedRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        if (!disposed) {
            runnable.run();
        }
    }

    @Override
    public void dispose() {
        disposed = true;
        observer.dispose();
    }
}
