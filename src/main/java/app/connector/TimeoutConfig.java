/*
 * Bundles a duration, its TimeUnit and the Scheduler that times it into one immutable value, so a
 * timeout travels as a single argument.
 */
package app.connector;

import app.reactive.Scheduler;

import java.util.concurrent.TimeUnit;

/**
 * A timeout: its length and the scheduler whose timer measures it.
 */
public final class TimeoutConfig {
    public final long duration;
    public final TimeUnit unit;
    public final Scheduler scheduler;

    public TimeoutConfig(long duration, TimeUnit unit, Scheduler scheduler) {
        this.duration = duration;
        this.unit = unit;
        this.scheduler = scheduler;
    }
}
