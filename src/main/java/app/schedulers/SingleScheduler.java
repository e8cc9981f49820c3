/*
 * Every worker wraps the same one executor.
 */
package app.schedulers;

import app.reactive.Scheduler;
import app.reactive.Worker;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Single-thread scheduler: every worker runs on the same one thread, in order.
 */
public final class SingleScheduler extends Scheduler {
    /**
     * One daemon thread runs the tasks of all workers in turn, so a long task holds up the tasks
     * of every worker.
     */
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "RxSingleScheduler");
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public Worker createWorker() {
        return new ExecutorScheduler(executor);
    }
}
