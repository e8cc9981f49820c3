/*
 * CancellableDisposable wraps one of these, so its dispose calls cancel.
 */
package functions;

/** Undoes a registration when its subscriber goes away. */
public interface Cancellable {
    void cancel();
}
