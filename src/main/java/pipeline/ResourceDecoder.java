package pipeline;

/** Decodes data into a resource. */
public interface ResourceDecoder {
}
