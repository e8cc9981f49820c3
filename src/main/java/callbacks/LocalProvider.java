/*
 * Single-method interface that returns an untyped value and takes no arguments.
 */
package callbacks;

/** Gives a value. */
public interface LocalProvider {
    Object get();
}
