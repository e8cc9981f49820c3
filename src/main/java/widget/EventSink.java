/*
 * Callback interface that is handed one new integer size value per call.
 */
package widget;

/** Receives a size change. */
public interface EventSink {
    void onSizeChanged(int value);
}
