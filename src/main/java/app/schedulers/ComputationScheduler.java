/*
 * One fixed-size thread pool is created per scheduler. createWorker wraps that same pool each
 * time, so workers share threads, and disposing a worker leaves the pool running.
 */
package app.schedulers;

import app.reactive.Scheduler;
import app.reactive.Worker;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Computation scheduler: one pool with a thread per processor, shared by all its workers.
 */
public final class ComputationScheduler extends Scheduler {
    /**
     * A single counter for every thread this factory makes, so names run -1, -2 and so on. Daemon
     * threads do not keep the JVM alive.
     */
    public static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "RxComputationThreadPool-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    };
    public final ScheduledExecutorService executor;

    public ComputationScheduler(ThreadFactory threadFactory) {
        // The pool size is the processor count seen at construction and does not change
        // afterwards.
        executor = Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors(), threadFactory);
    }

    @Override
    public Worker createWorker() {
        // A new worker over the shared executor on every call.
        return new ExecutorScheduler(executor);
    }
}
