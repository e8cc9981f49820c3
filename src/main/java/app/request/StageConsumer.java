package app.request;

/** Receives what a pipeline stage produces. */
public interface StageConsumer {
}
