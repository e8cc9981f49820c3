/*
 * A one-method callback that PicTouchListener calls after each press or drag sets progress.
 */
package app.listeners;

/** Receives the progress a dial (CirclePicView, CircleLineClippersView) was turned to. */
public interface ProgressChangeListener {
    void onValueChanged(int value);
}
