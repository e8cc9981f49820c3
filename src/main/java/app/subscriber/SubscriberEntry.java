/*
 * A subscriber record with three final fields. The key and extra given here go back unchanged on
 * every callback, so one listener can serve several subscriptions and tell them apart.
 */
package app.subscriber;

import app.task.ObservableResult;

/**
 * One subscriber of an ObservableResult: the listener that gets its value or failure, with the key
 * and extra data handed back on each call.
 */
public final class SubscriberEntry {
    public interface Listener {
        /**
         * Called with each value, together with its progress and whether it is the last one.
         */
        void onResult(Object key, ObservableResult source, Object value, float progress, boolean isFinished, Object extra);

        /**
         * Called on an error, with isFinished saying whether more calls may follow.
         */
        void onFailure(Object key, ObservableResult source, Throwable error, boolean isFinished);
    }

    public final Listener listener;
    public final Object key;
    public final Object extra;

    public SubscriberEntry(Listener listener, Object key, Object extra) {
        this.listener = listener;
        this.key = key;
        this.extra = extra;
    }
}
