package app.request;

public final class RequestInterceptor implements PipelineStage {

  public Object next;
  public Object pool;
  public Object networkFetcher;

  public Object listener;
  public boolean enabled;
  public Object cache, config;

  @Override
  public void c(final StageConsumer consumer,
                final StageContext context) {
    DelegatingConsumer next2;
    // Picks the consumer wrapper from a check on context.a.b; either way the call goes to next
    // with the same context.
    if (!UriUtil.c(context.a.b))
      next2 = new LocalSourceConsumer(this,
              consumer, context);
    else  {
      final PooledFetcher localFetcher = new PooledFetcher((PooledBufferFactory) pool);
      next2 = new NetworkSourceConsumer(this, consumer, context,
              localFetcher, (NetworkImageFetcher) networkFetcher);
    }
    ((PipelineStage) next).c(next2, context);
  }
}
