/*
 * Immutable holder that links a mapper to the step after it. next is untyped, so any object can
 * follow.
 */
package chain;

import mapping.TaggedMapper;

/** Runs first, then next. */
public class TaggedChain {
    public final TaggedMapper first;
    public final int kind;
    public final Object next;

    public TaggedChain(TaggedMapper first, int kind, Object next) {
        this.first = first;
        this.kind = kind;
        this.next = next;
    }
}
