/*
 * Callers get arrays from obtain and return them through release.
 */
package app.pool;

/**
 * Lends out arrays and takes them back for reuse.
 */
public interface ArrayPool {
    Object obtain(int size);

    void release(Object array);
}
