/*
 * Only records two untyped sources and an int kind that selects how their completions are joined.
 */
package app.operators;

import app.reactive.Sequence;

/**
 * Two sources joined into one completion; kind says how.
 */
public final class CombinedCompletable extends Sequence {
    public final Object first;
    public final Object second;
    public final int kind;

    public CombinedCompletable(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }
}
