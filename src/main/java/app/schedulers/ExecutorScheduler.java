/*
 * Several workers can share one executor. Each worker schedules through its own TypedScheduler and
 * keeps its own disposed flag, so disposing one worker does not touch the executor or the other
 * workers.
 */
package app.schedulers;

import app.disposable.Disposable;
import app.disposables.EmptyDisposable;
import app.reactive.Worker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Worker on an ExecutorService; after dispose, tasks not yet started do not run.
 */
public final class ExecutorScheduler extends Worker {
    public final ExecutorService executor;
    public final TypedScheduler scheduler;
    /**
     * Volatile, since dispose and the scheduled runs may be on different threads.
     */
    public volatile boolean disposed;

    public ExecutorScheduler(ExecutorService executor) {
        this.executor = executor;
        // Each worker builds its own TypedScheduler over the executor it was given.
        this.scheduler = new TypedScheduler(1, executor);
    }

    @Override
    public Disposable schedule(final Runnable runnable, long delay, TimeUnit unit) {
        if (disposed) {
            // After disposal, nothing is scheduled, and the returned handle does nothing.
            return EmptyDisposable.INSTANCE;
        }
        return scheduler.scheduleDirect(new Runnable() {
            @Override
            public void run() {
                // Checked again at run time, because dispose may come between scheduling and
                // running.
                if (!disposed) {
                    runnable.run();
                }
            }
        }, delay, unit);
    }

    @Override
    public void dispose() {
        // Only sets the flag; a task that is already running finishes.
        disposed = true;
    }
}
