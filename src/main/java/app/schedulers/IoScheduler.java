/*
 * Uses one cached thread pool for all workers.
 */
package app.schedulers;

import app.reactive.Scheduler;
import app.reactive.Worker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * I/O scheduler: a pool that grows with demand and lets idle threads go.
 */
public final class IoScheduler extends Scheduler {
    /**
     * A new thread starts when none is idle, and idle threads end after the pool's keep-alive.
     * Every thread carries the same name and is a daemon.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "RxCachedThreadScheduler");
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public Worker createWorker() {
        return new ExecutorScheduler(executor);
    }
}
