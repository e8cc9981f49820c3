/*
 * Extends AtomicReference so the held object can be swapped atomically, as the disposable helpers
 * do; subclasses supply the three callbacks.
 */
package emitters;

import java.util.concurrent.atomic.AtomicReference;

/** Receives one value, an error or completion; holds the disposable that stops the source. */
public abstract class SubscriberWrapper extends AtomicReference<Object> {
    public abstract void onSuccess(Object value);

    public abstract void onError(Throwable error);

    public abstract void onComplete();
}
