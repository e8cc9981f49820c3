/*
 * Sequence.awaitWithin builds this. It only records the source, the unit and the scheduler that
 * times each value.
 */
package app.observables;

import app.reactive.Scheduler;
import app.reactive.Sequence;

import java.util.concurrent.TimeUnit;

/**
 * The source with a time limit per value, timed on the scheduler.
 */
public final class TimedObservable extends Sequence {
    public final Sequence source;
    public final TimeUnit unit;
    public final Scheduler scheduler;

    /**
     * No length is passed in, only the unit.
     */
    public TimedObservable(Sequence source, TimeUnit unit, Scheduler scheduler) {
        this.source = source;
        this.unit = unit;
        this.scheduler = scheduler;
    }
}
