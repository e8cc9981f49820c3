/*
 * An emitter that delivers at most one error to its subscriber, then disposes itself and any
 * linked Disposable.
 */
package operator;

import disposables.Disposable;
import reactive.Subscriber;
import streams.Emitter;

/** Passes an operation's error on to its subscriber until the subscription is disposed. */
public class SubscriberWrapper implements Emitter, Disposable {
    public final Subscriber subscriber;
    public Disposable disposable;
    public boolean disposed;

    public SubscriberWrapper(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    public void onError(Throwable error) {
        // A false return means the wrapper was already disposed, so the error goes to
        // d_2.reportError instead.
        if (!fail(error)) {
            com.bumptech.glide.d_2.reportError(error);
        }
    }

    @Override
    public boolean fail(Throwable error) {
        if (disposed) {
            return false;
        }
        try {
            subscriber.onError(error);
        } finally {
            // Disposing in finally means that even if the subscriber throws, every later error
            // sees disposed and returns false.
            dispose();
        }
        return true;
    }

    @Override
    public void setDisposable(Disposable disposable) {
        if (disposed) {
            // A disposable that arrives after disposal is disposed at once rather than stored, so
            // it is not left holding resources.
            disposable.dispose();
        } else {
            this.disposable = disposable;
        }
    }

    @Override
    public void dispose() {
        if (!disposed) {
            // The flag is set before the linked resource is disposed, so repeated dispose calls
            // dispose it only once.
            disposed = true;
            if (disposable != null) {
                disposable.dispose();
            }
        }
    }
}
