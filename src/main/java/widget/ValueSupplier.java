/*
 * Single-method source of an untyped object value, returned on each call.
 */
package widget;

/** Gives a value. */
public interface ValueSupplier {
    Object get();
}
