package app.request;

public final class RequestInterceptor implements PipelineStage {

  public Object next;
  public Object pool;
  public Object networkFetcher;

  public Object listener;
  public boolean enabled;
  public Object cache, config;

  @Override
  public void produceResults(final StageConsumer consumer,
                final StageContext context) {
    DelegatingConsumer nextConsumer;
    // Picks the consumer wrapper from a check on context.request.sourceUri; either way the call goes to next
    // with the same context.
    if (!UriUtil.isNetworkUri(context.request.sourceUri))
      nextConsumer = new LocalSourceConsumer(this,
              consumer, context);
    else  {
      final PooledFetcher pooledFetcher = new PooledFetcher((PooledBufferFactory) pool);
      nextConsumer = new NetworkSourceConsumer(this, consumer, context,
              pooledFetcher, (NetworkImageFetcher) networkFetcher);
    }
    ((PipelineStage) next).produceResults(nextConsumer, context);
  }
}
