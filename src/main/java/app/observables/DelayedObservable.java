/*
 * Only records the delay, its unit and the scheduler that should time it. Nothing is scheduled
 * when the object is built.
 */
package app.observables;

import app.reactive.Scheduler;
import app.reactive.Sequence;

import java.util.concurrent.TimeUnit;

/**
 * A stream that emits once after the delay, timed on the scheduler.
 */
public final class DelayedObservable extends Sequence {
    /**
     * Counted in unit.
     */
    public final long delay;
    public final TimeUnit unit;
    public final Scheduler scheduler;

    public DelayedObservable(long delay, TimeUnit unit, Scheduler scheduler) {
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
    }
}
