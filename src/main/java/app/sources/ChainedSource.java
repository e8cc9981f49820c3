/*
 * Only records a value, an untyped function and an int kind that selects how the function is
 * applied to the value.
 */
package app.sources;

import app.reactive.Sequence;

/**
 * A stream made by applying function to value; kind says how.
 */
public final class ChainedSource extends Sequence {
    public final Object value;
    public final int kind;
    public final Object function;

    public ChainedSource(Object value, int kind, Object function) {
        this.value = value;
        this.kind = kind;
        this.function = function;
    }
}
