/*
 * Each worker owns a separate executor and thread, so workers never wait on each other.
 */
package app.schedulers;

import app.reactive.Scheduler;
import app.reactive.Worker;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * New-thread scheduler: each worker gets a thread of its own, which ends when it has been idle.
 */
public final class NewThreadScheduler extends Scheduler {
    @Override
    public Worker createWorker() {
        // A new single-thread executor on every call.
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, runnable -> {
            Thread thread = new Thread(runnable, "RxNewThreadScheduler");
            thread.setDaemon(true);
            return thread;
        });
        // The core thread ends after one idle second and starts again for the next task.
        executor.setKeepAliveTime(1, TimeUnit.SECONDS);
        executor.allowCoreThreadTimeOut(true);
        return new ExecutorScheduler(executor);
    }
}
