/*
 * Forwards the terminal events of a Publisher source to a SubscriberWrapper, releasing the
 * ActionDispatcher connector just before each error, success or completion is passed on.
 * onSubscribe ignores the upstream disposable. Construction hands the observer to the subscriber
 * as a cancellable disposable, and cancel only sets the done flag.
 */
package app.device.support;

import app.core.ActionDispatcher;
import disposables.Disposable;
import emitters.SubscriberWrapper;
import functions.Cancellable;
import helpers.DisposableHelper;
import helpers.CancellableDisposable;
import reactive.Publisher;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleResultObserver implements Publisher, Cancellable {

    public final ActionDispatcher connector;
    public final SubscriberWrapper request;
    /**
     * Starts false and is set by cancel.
     */
    public final AtomicBoolean done = new AtomicBoolean(false);

    public SingleResultObserver(SubscriberWrapper observer, ActionDispatcher connector) {
        this.request = observer;
        this.connector = connector;
        // This object is registered as the subscriber's disposable, inside a
        // CancellableDisposable, before any event can arrive.
        DisposableHelper.set(observer, new CancellableDisposable(this));
    }

    @Override
    public final void onError(Throwable e) {
        // The connector is released before each terminal event (error, success, complete) is
        // forwarded.
        this.connector.release();
        this.request.onError(e);
    }

    @Override
    public final void onSuccess(Object result) {
        this.connector.release();
        this.request.onSuccess(result);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {

    }

    @Override
    public final void onComplete() {
        this.connector.release();
        this.request.onComplete();
    }

    @Override
    public final synchronized void cancel() {
        // Synchronized, on an atomic flag, and cancelling does not release the connector.
        this.done.set(true);
    }
}
