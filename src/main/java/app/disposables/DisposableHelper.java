/*
 * The helpers act on an AtomicReference slot that holds a Disposable. DISPOSED is both a
 * Disposable and the marker stored in a disposed slot, so setOnce, replace and dispose can test
 * for it with ==. SequentialDisposable and ConnectObserver are such slots.
 */
package app.disposables;

import app.disposable.Disposable;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Atomic updates of a field that holds a Disposable. DISPOSED marks a field whose owner has been
 * disposed: anything put there later is disposed at once.
 */
public enum DisposableHelper implements Disposable {
    DISPOSED;

    @Override
    public void dispose() {
    }

    /**
     * Sets d only if the field is still empty; otherwise d is disposed and false returned.
     */
    public static boolean setOnce(AtomicReference field, Disposable d) {
        Objects.requireNonNull(d, "d is null");
        // A slot that already holds DISPOSED also fails this compare, so d is disposed rather than
        // kept.
        if (!field.compareAndSet(null, d)) {
            d.dispose();
            return false;
        }
        return true;
    }

    /**
     * Replaces the held Disposable without disposing the old one; after dispose, d is disposed.
     */
    public static boolean replace(AtomicReference field, Disposable d) {
        // If another thread changes the slot between get and compareAndSet, the loop reads it
        // again and retries.
        while (true) {
            Object current = field.get();
            if (current == DISPOSED) {
                if (d != null) {
                    d.dispose();
                }
                return false;
            }
            if (field.compareAndSet(current, d)) {
                return true;
            }
        }
    }

    /**
     * Marks the field disposed and disposes what it held; only the first call does anything.
     */
    public static boolean dispose(AtomicReference field) {
        // getAndSet makes the switch atomic: when two calls race, only one sees the old value and
        // disposes it.
        Object current = field.getAndSet(DISPOSED);
        if (current == DISPOSED) {
            return false;
        }
        if (current instanceof Disposable) {
            ((Disposable) current).dispose();
        }
        return true;
    }
}
