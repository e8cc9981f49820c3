/*
 * Scheduler whose target is either an Android Handler (type 0) or an ExecutorService (type 1;
 * createWorker and delayed scheduleDirect treat every non-zero type this way). createWorker
 * returns a HandlerWorker or an ExecutorScheduler. Direct calls post a HandlerRunnable to the
 * handler or submit a DirectTask to the executor. A delay on an executor that cannot schedule goes
 * through a timer from DelaySchedulerHolder, which hands the work back through a
 * SwitchingRunnable. Cases not handled here fall through to the Scheduler superclass.
 */
package app.schedulers;

import android.os.Handler;
import android.os.Message;

import app.task.SwitchingRunnable;

import app.reactive.Worker;
import app.reactive.Scheduler;

import app.disposable.Disposable;

import app.disposables.DisposableHelper;
import app.disposables.EmptyDisposable;
import app.disposables.SequentialDisposable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.periodic.PeriodicAction;


public final class TypedScheduler extends Scheduler {
    /**
     * Cast to Handler or ExecutorService according to type, so it must match type or the casts
     * throw ClassCastException.
     */
    public final Object target;
    // 0 wraps a Handler, anything else an ExecutorService
    public final int type;

    public TypedScheduler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Worker createWorker() {
        // Only 0 selects a HandlerWorker; 1, 2 or any other value casts target to ExecutorService.
        switch (type) {
            case 0:
                return new HandlerWorker((Handler) target);
            default:
                return new ExecutorScheduler((ExecutorService) target);
        }
    }

    @Override
    public Disposable scheduleDirect(Runnable runnable) {
        // Only type 1 submits to the executor here; type 0 and every other value use the
        // superclass version.
        switch (type) {
            case 1:
                ExecutorService executor = (ExecutorService) target;
                try {
                    if (executor instanceof ExecutorService) {
                        DirectTask task = new DirectTask(runnable, false);
                        // The Future returned by submit is handed to the task after submitting,
                        // because it does not exist before.
                        task.setFuture(executor.submit(task));
                        return task;
                    }
                    ExecutorRunnable runnableTask = new ExecutorRunnable(runnable);
                    executor.execute(runnableTask);
                    return runnableTask;
                } catch (RejectedExecutionException e) {
                    // A rejection is reported and an empty disposable returned, so the caller
                    // still gets a non-null handle.
                    com.bumptech.glide.d_2.reportError(e);
                    return EmptyDisposable.INSTANCE;
                }
            default:
                return super.scheduleDirect(runnable);
        }
    }

    @Override
    public final Disposable scheduleDirect(Runnable runnable, long delay, TimeUnit unit) {
        switch (type) {
            case 0:
                // Checked before the cast and the message, so a null unit fails before anything is
                // queued.
                if (unit == null) {
                    throw new NullPointerException("unit == null");
                }
                Handler handler = (Handler) target;
                HandlerRunnable task = new HandlerRunnable(handler, runnable);
                // No obj token is set, unlike HandlerWorker, so this message can only be cancelled
                // through the returned HandlerRunnable.
                Message message = Message.obtain(handler, task);
                message.setAsynchronous(true);
                // Delay is truncated to whole milliseconds, e.g. 2500 microseconds becomes 2 ms.
                handler.sendMessageDelayed(message, unit.toMillis(delay));
                return task;
            default:
                ExecutorService executor = (ExecutorService) target;
                // Executors without scheduling support get their delay from
                // DelaySchedulerHolder.scheduler. The timer fires a SwitchingRunnable that refers back to
                // this scheduler and delayedRunnable.
                if (executor instanceof ScheduledExecutorService) {
                    try {
                        DirectTask directTask = new DirectTask(runnable, false);
                        // The ScheduledExecutorService applies the delay itself in the given unit,
                        // so no conversion happens here.
                        directTask.setFuture(((ScheduledExecutorService) executor).schedule(directTask, delay, unit));
                        return directTask;
                    } catch (RejectedExecutionException e) {
                        com.bumptech.glide.d_2.reportError(e);
                        return EmptyDisposable.INSTANCE;
                    }
                } else {
                    DelayedRunnable delayedRunnable = new DelayedRunnable(runnable);
                    // The SwitchingRunnable built with 11 and false is what the timer runs after
                    // the delay.
                    Disposable scheduleDirect = DelaySchedulerHolder.scheduler.scheduleDirect(
                            new SwitchingRunnable(this, delayedRunnable, 11, false), delay, unit);
                    SequentialDisposable observer = delayedRunnable.observer;
                    // getClass() throws NullPointerException if observer is null, before the timer
                    // handle is stored.
                    observer.getClass();
                    // The timer's Disposable goes into delayedRunnable's observer, and
                    // delayedRunnable itself is returned as the caller's handle.
                    DisposableHelper.replace(observer, scheduleDirect);
                    return delayedRunnable;
                }
        }
    }

    @Override
    public Disposable schedulePeriodically(PeriodicAction runnable, long initialDelay, long period,
            TimeUnit unit) {
        // Only type 1 with a ScheduledExecutorService is handled here; every other combination
        // uses the superclass.
        switch (type) {
            case 1:
                ExecutorService executor = (ExecutorService) target;
                if (executor instanceof ScheduledExecutorService) {
                    try {
                        PeriodicDirectTask periodicTask = new PeriodicDirectTask(runnable, false);
                        // Fixed rate: with initialDelay 100 and period 1000 ms, runs start about
                        // 100, 1100, 2100 ms after scheduling, however long each run takes.
                        periodicTask.setFuture(((ScheduledExecutorService) executor).scheduleAtFixedRate(periodicTask, initialDelay,
                                period, unit));
                        return periodicTask;
                    } catch (RejectedExecutionException e) {
                        com.bumptech.glide.d_2.reportError(e);
                        return EmptyDisposable.INSTANCE;
                    }
                } else {
                    return super.schedulePeriodically(runnable, initialDelay, period, unit);
                }
            default:
                return super.schedulePeriodically(runnable, initialDelay, period, unit);
        }
    }
}
