package t2;

import app.reactive.Scheduler;
import app.reactive.Worker;
import app.schedulers.ExecutorScheduler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Computation scheduler: one pool with a thread per processor, shared by all its workers.
 */
public final class x_2 extends Scheduler {
    public static final ThreadFactory d = new ThreadFactory() {
        final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "RxComputationThreadPool-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    };
    public final ScheduledExecutorService executor;

    public x_2(ThreadFactory threadFactory) {
        executor = Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors(), threadFactory);
    }

    @Override
    public Worker createWorker() {
        return new ExecutorScheduler(executor);
    }
}
