/*
 * Single-method callback that hands one int value to the listener.
 */
package signals;

/** Receives one int, e.g. the position of a tapped row. */
public interface StateListener {
    void onChanged(int value);
}
