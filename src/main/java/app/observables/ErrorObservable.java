/*
 * Only keeps the error object it is given; it is typed Object, not Throwable.
 */
package app.observables;

import app.reactive.Sequence;

/**
 * A stream that reports the given state and ends.
 */
public final class ErrorObservable extends Sequence {
    public final Object error;

    public ErrorObservable(Object error) {
        this.error = error;
    }
}
