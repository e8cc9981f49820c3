/*
 * Holds one final TaggedChain reference; no behaviour is defined here.
 */
package streams;

import chain.TaggedChain;

/** The first result of a chain, or its error. */
public class WrappedSource {
    public final TaggedChain source;

    public WrappedSource(TaggedChain source) {
        this.source = source;
    }
}
