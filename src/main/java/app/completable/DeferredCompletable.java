/*
 * Keeps the kind and source given at construction as a Sequence node; both fields are final, so
 * they are set once and never change.
 */
package app.completable;

import app.reactive.Sequence;

/**
 * A completion built from source when subscribed; kind says how.
 */
public final class DeferredCompletable extends Sequence {
    public final int kind;
    public final Object source;

    public DeferredCompletable(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }
}
