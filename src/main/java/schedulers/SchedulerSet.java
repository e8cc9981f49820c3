/*
 * Holds one mutable static Scheduler, null until assigned; no instance can be made.
 */
package schedulers;

import reactive.Scheduler;

/** The scheduler operation timeouts run on unless another is given. */
public final class SchedulerSet {
    public static Scheduler defaultScheduler;

    private SchedulerSet() {}
}
