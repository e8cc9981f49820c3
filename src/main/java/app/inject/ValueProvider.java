/*
 * Any source that returns an untyped value each time get is called.
 */
package app.inject;

/**
 * Supplies a value.
 */
public interface ValueProvider {
    Object get();
}
