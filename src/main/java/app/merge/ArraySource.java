/*
 * Only keeps the array it is given; the reference is stored as passed.
 */
package app.merge;

import app.reactive.Producer;
import app.reactive.Sequence;

/**
 * A stream of the given sources.
 */
public final class ArraySource extends Sequence {
    public final Producer[] sources;

    public ArraySource(Producer[] sources) {
        this.sources = sources;
    }
}
