/*
 * A subscriber that stores the wrapper it is given and passes errors straight to the dispatcher.
 */
package operator;

import app.core.ActionDispatcher;
import reactive.Scheduler;
import reactive.Subscriber;

/** Hands an operation's error to the dispatcher that finishes the queue entry. */
public class SubscribeOnOperator implements Subscriber {
    public final ActionDispatcher downstream;
    public final Scheduler scheduler;
    public SubscriberWrapper upstream;

    public SubscribeOnOperator(ActionDispatcher downstream, Scheduler scheduler) {
        this.downstream = downstream;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribe(SubscriberWrapper wrapper) {
        // Keeps the wrapper so the subscription can be cancelled later; a second subscribe call
        // overwrites the first wrapper.
        this.upstream = wrapper;
    }

    @Override
    public void onError(Throwable error) {
        // The error is passed on synchronously, on whichever thread called onError.
        downstream.onError(error);
    }
}
