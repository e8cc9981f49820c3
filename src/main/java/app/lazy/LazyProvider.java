/*
 * Returns an untyped value through get; the interface itself enforces no laziness.
 */
package app.lazy;

/**
 * Supplies a value made on first use.
 */
public interface LazyProvider {
    Object get();
}
