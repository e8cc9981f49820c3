package app.request;

/** A stage of the image pipeline: produces results for consumer within context. */
public interface PipelineStage {
    void c(StageConsumer consumer, StageContext context);
}
