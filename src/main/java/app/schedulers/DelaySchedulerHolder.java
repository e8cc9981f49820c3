/*
 * Holds one static single-thread scheduler that is built when the class loads.
 */
package app.schedulers;

import app.reactive.Scheduler;

import java.util.concurrent.Executors;

/**
 * The timer thread that delays tasks for executors that cannot schedule by themselves.
 */
public final class DelaySchedulerHolder {
    /**
     * All delays wait on one daemon thread, so timed tasks fire one at a time.
     */
    public static final Scheduler scheduler = new TypedScheduler(1, Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "ExecutorDelayThread");
        thread.setDaemon(true);
        return thread;
    }));
}
