/*
 * Only records the source, the scheduler and an int mode. Per the class comment, 0 moves
 * subscription and 1 moves disposal onto the scheduler.
 */
package app.observables;

import app.reactive.Scheduler;
import app.reactive.Sequence;

/**
 * The source subscribed (mode 0) or disposed (mode 1) on the scheduler.
 */
public final class ScheduledObservable extends BaseObservable {
    public final Sequence source;
    public final Scheduler scheduler;
    public final int mode;

    public ScheduledObservable(Sequence source, Scheduler scheduler, int mode) {
        this.source = source;
        this.scheduler = scheduler;
        this.mode = mode;
    }
}
