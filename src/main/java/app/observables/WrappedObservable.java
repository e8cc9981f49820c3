/*
 * Holds either a stream or a call as an Object. The mode says how it is turned into a stream.
 */
package app.observables;

import app.reactive.Sequence;

/**
 * A stream made from the source (a stream or a call); mode says how it is wrapped.
 */
public final class WrappedObservable extends Sequence {
    public final Object source;
    public final int mode;

    /**
     * The source is kept untyped, so its kind is known only through mode.
     */
    public WrappedObservable(Object source, int mode) {
        this.source = source;
        this.mode = mode;
    }
}
