/*
 * Deferred hand-off: when the timer runs this, the task is passed to the scheduler's
 * scheduleDirect, so the task itself executes wherever that scheduler places it.
 */
package app.task;

import app.reactive.Scheduler;

/**
 * Kind 11: fired by the delay timer, hands the waiting task to the scheduler that owns it.
 */
public final class SwitchingRunnable implements Runnable {
    public final Scheduler scheduler;
    public final Runnable task;
    public final int kind;
    public final boolean flag;

    public SwitchingRunnable(Scheduler scheduler, Runnable task, int kind, boolean flag) {
        this.scheduler = scheduler;
        this.task = task;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        scheduler.scheduleDirect(task);
    }
}
