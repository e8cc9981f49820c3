package t2;

import app.reactive.Scheduler;
import app.reactive.Worker;
import app.schedulers.ExecutorScheduler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Single-thread scheduler: every worker runs on the same one thread, in order.
 */
public final class o_2 extends Scheduler {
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
