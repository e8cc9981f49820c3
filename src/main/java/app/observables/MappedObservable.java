/*
 * Only records the source, the mapper and an int kind that selects the way of mapping.
 */
package app.observables;

import app.reactive.Sequence;

/**
 * The source with each value passed through the mapper; kind says how.
 */
public final class MappedObservable extends Sequence {
    public final Sequence source;
    public final Object mapper;
    public final int kind;

    public MappedObservable(Sequence source, Object mapper, int kind) {
        this.source = source;
        this.mapper = mapper;
        this.kind = kind;
    }
}
