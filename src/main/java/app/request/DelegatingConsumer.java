/*
 * Keeps the wrapped consumer in a final field for subclasses.
 */
package app.request;

/** A consumer that hands results on to the consumer it wraps. */
public abstract class DelegatingConsumer implements StageConsumer {
    /**
     * The next consumer in the chain.
     */
    public final StageConsumer consumer;

    protected DelegatingConsumer(StageConsumer consumer) {
        this.consumer = consumer;
    }
}
