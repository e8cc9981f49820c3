package app.schedulers;

import app.disposables.Observer;

/**
 * A task waiting for a timer; observer holds the timer, so dispose stops both.
 */
public final class DelayedRunnable extends ExecutorRunnable {
    public final Observer observer = new Observer();

    public DelayedRunnable(Runnable runnable) {
        super(runnable);
    }

    @Override
    public void dispose() {
        super.dispose();
        observer.dispose();
    }
}
