/*
 * A single-method supplier; get takes no arguments and returns an untyped value.
 */
package inject;

/** Gives a value. */
public interface ValueProvider {
    Object get();
}
