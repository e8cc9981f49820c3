package t2;

import app.reactive.Scheduler;
import app.reactive.Worker;
import app.schedulers.ExecutorScheduler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * I/O scheduler: a pool that grows with demand and lets idle threads go.
 */
public final class e_2 extends Scheduler {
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
