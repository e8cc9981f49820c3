/*
 * A single shared instance with no state, so all users share it.
 */
package app.observables;

import app.reactive.Sequence;

/**
 * A stream that ends at once, with no value.
 */
public final class EmptyObservable extends Sequence {
    public static final EmptyObservable instance = new EmptyObservable();
}
