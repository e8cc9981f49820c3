/*
 * Subclasses decide how tasks are queued and run.
 */
package app.reactive;

import app.disposable.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Runs tasks one after another for one user of a scheduler; disposing it drops pending tasks.
 */
public abstract class Worker implements Disposable {
    /**
     * Returns a handle for this one task; the delay is counted in unit.
     */
    public abstract Disposable schedule(Runnable runnable, long delay, TimeUnit unit);
}
