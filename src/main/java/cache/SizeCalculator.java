/*
 * Single-method interface that returns the byte size of one cached value.
 */
package cache;

/** Measures a cached value in bytes. */
public interface SizeCalculator {
    int sizeOf(Object value);
}
