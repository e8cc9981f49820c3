/*
 * Only records the source, the mapper and the buffer size. The mapper is typed Object, so its
 * shape is not checked here.
 */
package app.observables;

import app.reactive.Sequence;

/**
 * Maps each value of the source to a stream and follows the latest of those streams.
 */
public final class FlatMapObservable extends Sequence {
    public final Sequence source;
    public final Object mapper;
    /**
     * The number of values kept queued per source.
     */
    public final int bufferSize;

    public FlatMapObservable(Sequence source, Object mapper, int bufferSize) {
        this.source = source;
        this.mapper = mapper;
        this.bufferSize = bufferSize;
    }
}
