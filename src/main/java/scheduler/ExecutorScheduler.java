/*
 * Submits each task to the held executor and returns a Disposable that wraps the task's Future.
 */
package scheduler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import disposables.Disposable;

/** Runs tasks on an executor; disposing a task's handle cancels it. */
public class ExecutorScheduler {
    public final ExecutorService executor;

    public ExecutorScheduler(ExecutorService executor) {
        this.executor = executor;
    }

    public Disposable schedule(Runnable task) {
        Future<?> future = executor.submit(task);
        // cancel(true) interrupts the task if it is running; a task that has already finished is
        // unaffected.
        return () -> future.cancel(true);
    }
}
