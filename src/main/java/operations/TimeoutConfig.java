/*
 * An immutable timeout: an amount, its TimeUnit and the scheduler that measures it; for example,
 * 30 with SECONDS means thirty seconds.
 */
package operations;

import java.util.concurrent.TimeUnit;

import reactive.Scheduler;

/** How long an operation may take, and the scheduler that times it. */
public class TimeoutConfig {
    public final long timeout;
    public final TimeUnit unit;
    public final Scheduler scheduler;

    public TimeoutConfig(long timeout, TimeUnit unit, Scheduler scheduler) {
        this.timeout = timeout;
        this.unit = unit;
        this.scheduler = scheduler;
    }
}
