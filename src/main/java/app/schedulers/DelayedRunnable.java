/*
 * Extends ExecutorRunnable with a timer slot.
 */
package app.schedulers;

import app.disposables.SequentialDisposable;

/**
 * A task waiting for a timer; observer holds the timer, so dispose stops both.
 */
public final class DelayedRunnable extends ExecutorRunnable {
    public final SequentialDisposable observer = new SequentialDisposable();

    public DelayedRunnable(Runnable runnable) {
        super(runnable);
    }

    @Override
    public void dispose() {
        // The disposed flag is set first, so a timer that fires now finds the task already
        // inactive before the timer itself is disposed.
        super.dispose();
        observer.dispose();
    }
}
