/*
 * One stage: it receives a consumer and a context and produces into that consumer.
 */
package app.request;

/** A stage of the image pipeline: produces results for consumer within context. */
public interface PipelineStage {
    void produceResults(StageConsumer consumer, StageContext context);
}
