/*
 * Single-method callback that takes the picked noise type as an int index.
 */
package app.dialog;

/** Receives the noise type picked in NoiseDialog. */
public interface ProgressListener {
    void onNoiseSelected(int noiseType);
}
