/*
 * Runs one subscriber's notification for an ObservableResult, usually on the Executor paired with
 * that subscriber by notifyCallbacks. The success flag receives isFailed(): when set, the stored
 * exception goes to onFailure. Otherwise a cancelled result is skipped, and a current value goes
 * to onResult. A finished result without a value produces onFailure with a new
 * NullPointerException. The result is cancelled afterwards after a failure, or when it was already
 * finished.
 */
package app.task;

import app.subscriber.SubscriberEntry;

public final class CompletionNotifier implements Runnable {
    public final ObservableResult task;
    public final boolean success;
    public final SubscriberEntry callback;
    public final boolean cancelled;

    public CompletionNotifier(ObservableResult task, boolean success, SubscriberEntry callback, boolean cancelled) {
        this.task = task;
        this.success = success;
        this.callback = callback;
        this.cancelled = cancelled;
    }

    @Override
    public final void run() {
        boolean isSuccess = this.success;
        ObservableResult observable = this.task;
        SubscriberEntry cb = this.callback;
        // Despite its name, isSuccess is true only when notifyCallbacks saw the result as failed.
        if (!isSuccess) {
            if (this.cancelled) {
                cb.getClass();
                return;
            }
            cb.getClass();
            // Sampled before the listener runs, so a result that finishes during onResult is not
            // cancelled by this notifier.
            boolean wasDone = observable.isDone();
            try {
                boolean isDone = observable.isDone();
                float progress = observable.getProgress();
                Object value = observable.getValue();
                if (value != null) {
                    cb.listener.onResult(cb.key, observable, value, progress, isDone, cb.extra);
                } else if (isDone) {
                    NullPointerException e = new NullPointerException();
                    cb.listener.onFailure(cb.key, observable, e, true);
                }
            } finally {
                if (wasDone) {
                    observable.cancel();
                }
            }
        } else {
            cb.getClass();
            try {
                Throwable exception;
                // The exception field is read under the result's lock, as setException writes it.
                synchronized (observable) {
                    exception = observable.exception;
                }
                cb.listener.onFailure(cb.key, observable, exception, true);
            } finally {
                // Runs even if onFailure throws, so the failed result is always closed and its
                // value released.
                observable.cancel();
            }
        }
    }
}
