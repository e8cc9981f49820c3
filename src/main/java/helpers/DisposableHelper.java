/*
 * A static helper with no instances that works on AtomicReference holders.
 */
package helpers;

import disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

/** Swaps the disposable a holder keeps, releasing the one it replaces. */
public final class DisposableHelper {
    private DisposableHelper() {}

    public static void set(AtomicReference<Object> holder, Disposable disposable) {
        Object previous = holder.getAndSet(disposable);
        // Setting the same disposable again does not release it, because it is the one now held; a
        // null or non-Disposable previous value is simply dropped.
        if (previous instanceof Disposable && previous != disposable) {
            ((Disposable) previous).dispose();
        }
    }
}
