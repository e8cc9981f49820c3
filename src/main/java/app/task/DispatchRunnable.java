/*
 * Runs one of several background jobs chosen by the kind code given at construction, with owner,
 * payload and extra holding that job's inputs. Kinds cover posting a Callable's result to a
 * Handler, a worker loop draining a priority queue of connection operations, subscribing a task
 * through a scheduler, applying a fragment view operation's final state, completing a Task from a
 * continuation, writing a reference to a disk cache, and scheduling a runnable and linking its
 * disposable; any other kind fetches a URI over HTTP. Each branch casts the three object fields to
 * different types, so the constructor's arguments must match the kind.
 */
package app.task;

import app.core.ActionDispatcher;
import cache.CacheKey;
import client.Logger;
import concurrent.Continuation;
import connection.ConnectionDispatcher;
import connection.ConnectionOperation;
import consumer.Consumer;
import disk.DiskCache;
import disposables.Disposable;
import app.factory.TaggedFactory;
import fetch.FetchState;
import fetch.ProducerContext;
import helpers.DisposableHelper;
import helpers.CancellableDisposable;
import listener.ProducerListener;
import logging.FLog;
import network.NetworkFetcher;
import ops.QueueOperation;
import reactive.OnSubscribe;
import reactive.Scheduler;
import reactive.Subscriber;
import reference.CloseableReference;
import request.OperationStates;
import scheduler.ExecutorScheduler;
import stats.RequestStats;
import tasks.Task;
import app.device.support.DelegatingHandler;
import app.device.support.WriteCallback;
import writer.CacheWriteListener;
import writer.DiskCacheWriter;

import android.net.Uri;
import android.os.Handler;

import androidx.fragment.app.FragmentViewOperation;

import com.bumptech.glide.d_2;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.PriorityBlockingQueue;

import operator.SubscribeOnOperator;
import operator.SubscriberWrapper;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch of run: 0 to 6 name specific jobs, and any other value runs the network
     * fetch.
     */
    public final int kind;
    /**
     * Untyped slots whose meaning depends on kind; run casts them to the types its branch expects,
     * and a mismatch fails with ClassCastException.
     */
    public Object owner;
    public Object payload;
    public Object extra;

    /**
     * Sets kind 0 and leaves owner, payload and extra null, so before run they must be set to a
     * Handler, a Callable and a result callback.
     */
    public DispatchRunnable() {
        this.kind = 0;
    }

    @Override
    public final void run() {
        // Declared outside the switch so the default branch's finally can release whatever was
        // opened before a failure.
        InputStream inputStream = null;
        HttpURLConnection connection = null;

        switch (this.kind) {
            case 0: {
                Object result = null;
                try {
                    result = ((Callable) this.payload).call();
                }
                catch (Exception ex) {
                    // A failed call is delivered as a null result.
                }

                // The result, which is null after a failure, is wrapped with the callback and
                // posted to the Handler, so the callback runs on that Handler's thread rather than
                // on the thread running this.
                ResultRunnable runnable = new ResultRunnable(
                        (ResultCallback) this.extra,
                        1,
                        result
                );
                ((Handler) this.owner).post(runnable);
                return;
            }

            case 1: {
                // The worker loop keeps going until the dispatcher's running flag reads false,
                // either at the top of an iteration or after an interrupt.
                while (true) {
                    boolean isCompress = ((ConnectionDispatcher) this.owner).running;
                    if (isCompress) {
                        try {
                            // Blocks until an operation is available; an interrupt while waiting
                            // lands in the catch below.
                            Object operation = ((PriorityBlockingQueue) ((ConnectionDispatcher) this.owner).queueHolder.payload).take();

                            ConnectionOperation connectionOperation = (ConnectionOperation) operation;

                            QueueOperation task = connectionOperation.task;
                            long startTime = System.currentTimeMillis();
                            int counter = RequestStats.counter;
                            if (Logger.isLoggable(3)) {
                                Logger.log(3, null, "STARTED  %s(%d)", task.getClass().getSimpleName(), System.identityHashCode(task));
                            }
                            Logger.v("RUNNING  %s", task);

                            ActionDispatcher runOnDispose = new ActionDispatcher(23);
                            Scheduler scheduler = (Scheduler) this.payload;
                            connectionOperation.execute(runOnDispose, scheduler);
                            // The end time is taken only after awaitRelease returns, so the span
                            // recorded for the task includes that call as well as execute.
                            runOnDispose.awaitRelease();

                            long endTime = System.currentTimeMillis();
                            RequestStats.recordTime(task, startTime, endTime);
                        } catch (InterruptedException e) {
                            // An interrupt ends the loop only if running reads false while the
                            // dispatcher's lock is held; otherwise it is logged and the loop goes
                            // back to take.
                            ConnectionDispatcher dispatcher = (ConnectionDispatcher) this.owner;
                            synchronized (dispatcher) {
                                if (!((ConnectionDispatcher) this.owner).running) {
                                    break;
                                }
                            }
                            Logger.error(e, "Error while processing connection operation queue");
                        }
                    } else {
                        break;
                    }
                }

                // Handle graceful shutdown after loop exit.
                ((ConnectionDispatcher) this.owner).shutdown();
                // Reached only after the loop exits; extra holds the name passed to
                // RequestStats.getName for the termination log.
                String queueName = RequestStats.getName((String) this.extra);
                Logger.info("Terminated (%s)", queueName);
                return;
            }

            case 2: {
                // Builds a source from the owner operation's task and the dispatcher in payload,
                // then subscribes it through a subscribe-on operator that uses the scheduler in
                // extra.
                QueueOperation task = ((ConnectionOperation) this.owner).task;
                OnSubscribe source = new TaggedFactory(task, (ActionDispatcher) this.payload, 15, false);
                Scheduler scheduler = (Scheduler) this.extra;
                Objects.requireNonNull(scheduler, "scheduler is null");

                ActionDispatcher runOnDispose = new ActionDispatcher(21, this);
                // Failures other than NullPointerException are reported wrapped in one.
                try {
                    Subscriber subscribeOnOp = new SubscribeOnOperator(runOnDispose, scheduler);
                    try {
                        SubscriberWrapper subscriberWrapper = new SubscriberWrapper(subscribeOnOp);
                        // The wrapper is handed to the operator before the source subscribes. An
                        // exception from source.subscribe that passes the first call in its catch
                        // is sent to the wrapper's onError instead of escaping.
                        subscribeOnOp.subscribe(subscriberWrapper);

                        try {
                            source.subscribe(subscriberWrapper);
                        } catch (Throwable error) {
                            d_2.rethrowFatal(error);
                            subscriberWrapper.onError(error);
                        }
                    } catch (NullPointerException npe) {
                        // A NullPointerException is rethrown unchanged so it is not wrapped a
                        // second time; the outer try applies the same handling to failures while
                        // building the operator.
                        throw npe;
                    } catch (Throwable error) {
                        d_2.rethrowFatal(error);
                        d_2.reportError(error);
                        NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                        npe.initCause(error);
                        throw npe;
                    }
                } catch (NullPointerException npe) {
                    throw npe;
                } catch (Throwable error) {
                    d_2.rethrowFatal(error);
                    d_2.reportError(error);
                    NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                    npe.initCause(error);
                    throw npe;
                }
                return;
            }

            case 3: {
                ArrayList arrayList = (ArrayList) this.payload;
                FragmentViewOperation operation = (FragmentViewOperation) this.extra;
                // Only an operation still in the list is removed and has its state applied, so a
                // repeated run does nothing.
                boolean contains = arrayList.contains(operation);
                if (contains) {
                    arrayList.remove(operation);
                    OperationStates.applyState(operation.fragment.view, operation.finalState);
                }
                return;
            }

            case 4: {
                // payload is the completion source whose target is the Task to finish, and owner
                // is the antecedent task handed to the continuation.
                DelegatingHandler taskCompletionSource = (DelegatingHandler) this.payload;
                Task result = (Task) taskCompletionSource.target;

                try {
                    Continuation continuation = (Continuation) this.extra;
                    Object continuationResult = continuation.run((Task) this.owner);
                    // If the target is already complete, the IllegalStateException thrown here is
                    // caught by the Exception clause below and passed to setException, whereas the
                    // one thrown for a failed cancel leaves run.
                    boolean set = result.trySetResult(continuationResult);
                    if (!set) {
                        throw new IllegalStateException("Cannot set the result of a completed task.");
                    }
                } catch (CancellationException e) {
                    // A CancellationException from the continuation cancels the target instead of
                    // failing it.
                    boolean canceled = result.trySetCancelled();
                    if (!canceled) {
                        throw new IllegalStateException("Cannot cancel a completed task.");
                    }
                } catch (Exception e) {
                    // Any other exception from the continuation becomes the target's failure
                    // through the completion source.
                    taskCompletionSource.setException(e);
                }
                return;
            }

            case 5: {
                CacheKey key = (CacheKey) this.payload;
                DiskCacheWriter cacheWriteRunnable = (DiskCacheWriter) this.owner;
                CloseableReference reference = (CloseableReference) this.extra;
                // The outer try/finally means the listener is told and the reference closed even
                // when put throws something other than IOException.
                try {
                    String keyName = key.key;
                    FLog.log(DiskCacheWriter.class, "About to write to disk-cache for key %s", keyName);

                    try {
                        DiskCache diskCache = (DiskCache) cacheWriteRunnable.diskCache;
                        WriteCallback callbackInterface = new WriteCallback(cacheWriteRunnable, reference, 15, false);
                        // An IOException from put is only logged and not rethrown, so the failure
                        // is visible only in the log.
                        diskCache.put(key, callbackInterface);
                        FLog.log(DiskCacheWriter.class, "Successful disk-cache write for key %s", keyName);
                    } catch (IOException e) {
                        FLog.logError(e, "Failed to write to disk-cache for key %s", keyName);
                    }
                } finally {
                    CacheWriteListener cacheManager = (CacheWriteListener) cacheWriteRunnable.callbacks;
                    // onWriteFinished runs before the reference is closed, so the reference is
                    // still open during that call.
                    cacheManager.onWriteFinished(key, reference);
                    CloseableReference.closeSafely(reference);
                }
                return;
            }

            case 6: {
                // Schedules the runnable in extra on the executor scheduler and stores the
                // returned disposable in the observer from payload through DisposableHelper.set.
                Disposable disposable = ((ExecutorScheduler) this.owner).schedule((Runnable) this.extra);
                CancellableDisposable observer = (CancellableDisposable) this.payload;

                DisposableHelper.set(observer, disposable);
                return;
            }

            default: {
                // NetworkFetchProducer task logic
                FetchState fetchState = (FetchState) this.payload;
                Consumer consumer = (Consumer) this.extra;

                try {
                    Uri mUri = fetchState.ref.imageRequest.uri;
                    // A null connection ends the branch with no result and no error reported.
                    connection = NetworkFetcher.openConnection(mUri, 5);
                    if (connection != null) {
                        inputStream = connection.getInputStream();
                        // The consumer receives the live stream, which the finally block closes
                        // once onNewResult returns, so the data must be read before that call
                        // returns.
                        consumer.onNewResult(inputStream);
                    }
                } catch (IOException e) {
                    // On an IOException the consumer's own fetch state is used: its listener gets
                    // onError and then onCancelled for the same request id under the producer
                    // name, and its callback's onFailure receives the exception.
                    FetchState failedState = (FetchState) consumer.fetchState;
                    ProducerContext context = failedState.ref;
                    ProducerListener consumerListener = context.listener;
                    String string = context.id;
                    consumerListener.onError(string, "NetworkFetchProducer", e, null);

                    context.listener.onCancelled(string, "NetworkFetchProducer", false);

                    failedState.callback.onFailure(e);
                } finally {
                    // The stream is closed before the connection is disconnected; each step is
                    // skipped when null, as when opening failed.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            // Closing failures are ignored.
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                return;
            }
        }
    }

    public DispatchRunnable(Object owner, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    public DispatchRunnable(DelegatingHandler taskCompletionSource, Continuation continuation, Task task) {
        this.kind = 4;
        this.payload = taskCompletionSource;
        this.extra = continuation;
        this.owner = task;
    }
}
