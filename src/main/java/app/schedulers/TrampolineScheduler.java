/*
 * Runs scheduled work inline. The first schedule call on a worker drains its queue in a loop,
 * while calls made from inside a running task only enqueue. Each queued entry sleeps until its due
 * time, then runs its task unless the worker was disposed.
 */
package app.schedulers;

import app.disposable.Disposable;
import app.disposables.EmptyDisposable;
import app.reactive.Worker;
import app.threading.DedicatedScheduler;

import java.util.ArrayDeque;
import java.util.concurrent.TimeUnit;

/**
 * Trampoline scheduler: work runs on the calling thread. A task scheduled while another runs is
 * queued and runs after it, so nothing nests; a delay is waited out on the calling thread.
 */
public final class TrampolineScheduler extends DedicatedScheduler {
    /**
     * Holds no state of its own; each worker carries its own queue.
     */
    public static final TrampolineScheduler INSTANCE = new TrampolineScheduler();

    @Override
    public Worker createWorker() {
        return new TrampolineWorker();
    }

    static final class TrampolineWorker extends Worker {
        final ArrayDeque<Runnable> queue = new ArrayDeque<>();
        boolean draining;
        volatile boolean disposed;

        @Override
        public Disposable schedule(final Runnable runnable, long delay, TimeUnit unit) {
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }
            // The due time is fixed when scheduling, so time spent behind earlier tasks counts
            // toward the delay. A 10 ms delay behind a 4 ms task sleeps about 6 ms.
            final long due = System.nanoTime() + unit.toNanos(delay);
            queue.add(() -> {
                long wait = due - System.nanoTime();
                // A due time already past runs at once, without sleeping.
                if (wait > 0) {
                    try {
                        TimeUnit.NANOSECONDS.sleep(wait);
                    } catch (InterruptedException e) {
                        // This restores the interrupt flag and skips the task. A later entry that
                        // must still sleep is skipped the same way, since the flag stays set.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
                // Checked after the sleep, so a dispose during the wait still stops the task.
                if (!disposed) {
                    runnable.run();
                }
            });
            // Only the outermost call drains. If task A schedules B, that call returns at once,
            // and this loop runs B after A.
            if (!draining) {
                draining = true;
                try {
                    Runnable next;
                    while ((next = queue.poll()) != null) {
                        next.run();
                    }
                } finally {
                    // This is reset in finally so an exception from a task does not leave the
                    // worker stuck as draining. Entries still queued run on the next schedule
                    // call.
                    draining = false;
                }
            }
            // Single tasks cannot be cancelled; only disposing the worker stops them.
            return EmptyDisposable.INSTANCE;
        }

        @Override
        public void dispose() {
            disposed = true;
        }
    }
}
