/*
 * Adds to the wrapped consumer the producing stage, the request context, a pooled fetcher and a
 * network fetcher. All are final and set once in the constructor.
 */
package app.request;

/** The consumer a stage gives the next stage for a network source, with its fetchers. */
public class NetworkSourceConsumer extends DelegatingConsumer {
    public final PipelineStage producer;
    public final StageContext context;
    public final PooledFetcher fetcher;
    public final NetworkImageFetcher networkFetcher;

    public NetworkSourceConsumer(PipelineStage producer, StageConsumer consumer, StageContext context, PooledFetcher fetcher, NetworkImageFetcher networkFetcher) {
        super(consumer);
        this.producer = producer;
        this.context = context;
        this.fetcher = fetcher;
        this.networkFetcher = networkFetcher;
    }
}
