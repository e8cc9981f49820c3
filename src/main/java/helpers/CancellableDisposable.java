/*
 * Releasing goes through the atomic reference, so it happens only once.
 */
package helpers;

import disposables.Disposable;
import functions.Cancellable;

import java.util.concurrent.atomic.AtomicReference;

/** Holds a Cancellable (later any Disposable) and releases it on dispose. */
public class CancellableDisposable extends AtomicReference<Object> implements Disposable {
    public CancellableDisposable(Cancellable cancellable) {
        super(cancellable);
    }

    @Override
    public void dispose() {
        // getAndSet(null) lets only the first dispose see the held object, even across threads;
        // later calls find null and do nothing.
        Object current = getAndSet(null);
        if (current instanceof Cancellable) {
            ((Cancellable) current).cancel();
        } else if (current instanceof Disposable) {
            ((Disposable) current).dispose();
        }
    }
}
