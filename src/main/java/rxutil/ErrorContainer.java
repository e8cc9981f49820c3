/*
 * Atomic single-slot error holder: the first error wins by compare-and-set, and deliverTo ends a
 * subscriber with completion or with that error.
 */
package rxutil;

import org.reactivestreams.Subscriber;

import java.util.concurrent.atomic.AtomicReference;

/** Keeps the first error of a stream until it is delivered; later errors are not kept. */
public final class ErrorContainer extends AtomicReference<Throwable> {
    public boolean addError(Throwable error) {
        // False means an earlier error is kept and this one is dropped.
        return compareAndSet(null, error);
    }

    public void deliverTo(Subscriber subscriber) {
        Throwable error = get();
        if (error == null) {
            subscriber.onComplete();
        } else {
            subscriber.onError(error);
        }
    }
}
