/*
 * Adds the producing stage and the request context to the wrapped consumer. Every field is set
 * once in the constructor.
 */
package app.request;

/** The consumer a stage gives the next stage for a local source. */
public class LocalSourceConsumer extends DelegatingConsumer {
    public final PipelineStage producer;
    public final StageContext context;

    public LocalSourceConsumer(PipelineStage producer, StageConsumer consumer, StageContext context) {
        super(consumer);
        this.producer = producer;
        this.context = context;
    }
}
