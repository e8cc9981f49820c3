/*
 * A callback pair for a request step's failure or cancellation, keyed by request id and producer
 * name.
 */
package listener;

import java.util.Map;

/** Told when a step of a request fails or is cancelled. */
public interface ProducerListener {
    void onError(String requestId, String producerName, Throwable error, Map<String, String> extras);

    void onCancelled(String requestId, String producerName, boolean cancelled);
}
