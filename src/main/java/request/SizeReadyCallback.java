/*
 * Callback receiving a target's measured width and height in one call.
 */
package request;

/** Told the size of a target once it is known. */
public interface SizeReadyCallback {
    void onSizeReady(int width, int height);
}
