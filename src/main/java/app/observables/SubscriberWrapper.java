/*
 * Guards an observer so it gets signals only until it finishes. onError and onComplete each pass
 * on once and then dispose. Every signal first checks whether the held reference is
 * DisposableHelper.DISPOSED.
 */
package app.observables;

import app.disposable.Disposable;
import app.disposables.DisposableHelper;
import app.reactive.Publisher;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Hands signals to the observer until an error or the end, or until disposed; it holds the
 * upstream Disposable, which dispose disposes too.
 */
public final class SubscriberWrapper extends AtomicReference<Object> implements Disposable {
    public final Publisher observer;

    public SubscriberWrapper(Publisher observer) {
        this.observer = observer;
    }

    public void onNext(Object value) {
        if (value == null) {
            // A null value is reported as an error instead, which also ends the stream.
            onError(new NullPointerException("onNext called with a null value."));
            return;
        }
        // A value arriving after disposal is dropped without notice.
        if (get() != DisposableHelper.DISPOSED) {
            observer.onNext(value);
        }
    }

    public void onError(Throwable error) {
        if (get() != DisposableHelper.DISPOSED) {
            try {
                observer.onError(error);
            } finally {
                // Disposal runs in finally, so the wrapper is disposed even when the observer
                // throws.
                dispose();
            }
        }
    }

    public void onComplete() {
        if (get() != DisposableHelper.DISPOSED) {
            try {
                observer.onComplete();
            } finally {
                // Same order as onError: the end reaches the observer before disposal.
                dispose();
            }
        }
    }

    @Override
    public void dispose() {
        // Hands this reference to DisposableHelper; the checks above compare its held value with
        // DISPOSED.
        DisposableHelper.dispose(this);
    }
}
