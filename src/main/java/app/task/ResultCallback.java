/*
 * Single-method callback that takes an untyped result. Reply implements it and ResultRunnable
 * calls it.
 */
package app.task;

/** Takes a result. */
public interface ResultCallback {
    void accept(Object result);
}
