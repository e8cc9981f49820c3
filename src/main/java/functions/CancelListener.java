/*
 * It has a single method, so a lambda can implement it; finish takes no arguments.
 */
package functions;

/** Told when the work it was tied to is cancelled. */
public interface CancelListener {
    void finish();
}
