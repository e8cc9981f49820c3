/*
 * Only records the source it strips the values from.
 */
package app.observables;

import app.reactive.Sequence;

/**
 * The source without its values: only its end or its error.
 */
public final class IgnoringObservable extends Sequence {
    public final Sequence source;

    public IgnoringObservable(Sequence source) {
        this.source = source;
    }
}
