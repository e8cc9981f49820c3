/*
 * Sequence.startWith builds this; it only records the source and the leading value.
 */
package app.observables;

import app.reactive.Sequence;

/**
 * The source with one value emitted ahead of its own.
 */
public final class PrefixedObservable extends Sequence {
    public final Sequence source;
    public final Object first;

    public PrefixedObservable(Sequence source, Object first) {
        this.source = source;
        this.first = first;
    }
}
