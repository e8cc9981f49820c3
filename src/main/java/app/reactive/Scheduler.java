/*
 * Subclasses supply only createWorker; the direct and periodic methods build on it. Each takes a
 * fresh worker for its task and returns that worker, so disposing the result drops whatever is
 * still pending.
 */
package app.reactive;

import app.disposable.Disposable;
import app.periodic.PeriodicAction;

import java.util.concurrent.TimeUnit;

/**
 * Hands out workers; the direct methods run a task on a worker of its own.
 */
public abstract class Scheduler {
    public abstract Worker createWorker();

    public Disposable scheduleDirect(Runnable runnable) {
        // With zero delay, the task runs as soon as the worker gets to it.
        return scheduleDirect(runnable, 0L, TimeUnit.NANOSECONDS);
    }

    /**
     * Runs the task once after the delay; the worker is disposed after the run.
     */
    public Disposable scheduleDirect(final Runnable runnable, long delay, TimeUnit unit) {
        // Each call gets a worker of its own, so tasks from separate calls do not queue behind one
        // another on one worker.
        final Worker worker = createWorker();
        worker.schedule(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } finally {
                    // This is in finally, so the worker is freed after a run that throws as well.
                    worker.dispose();
                }
            }
        }, delay, unit);
        return worker;
    }

    /**
     * Runs the action at a fixed rate, counted from the first start, until the result is disposed.
     */
    public Disposable schedulePeriodically(final PeriodicAction action, long initialDelay, long period,
            TimeUnit unit) {
        final Worker worker = createWorker();
        final long periodNanos = unit.toNanos(period);
        // The first planned start is fixed at call time and is the base for every later start.
        final long firstStart = System.nanoTime() + unit.toNanos(initialDelay);
        worker.schedule(new Runnable() {
            long start = firstStart;

            @Override
            public void run() {
                // If the action throws, the lines after it are skipped and nothing more is
                // scheduled.
                action.run();
                // The next start is counted from the planned one, not from when this run ended, so
                // run times do not add up. With a 100 ms period, a 30 ms run is followed by a wait
                // of about 70 ms.
                start += periodNanos;
                worker.schedule(this, start - System.nanoTime(), TimeUnit.NANOSECONDS);
            }
        }, initialDelay, unit);
        return worker;
    }
}
