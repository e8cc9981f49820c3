/*
 * Implementations decide when the value is built; callers only call get.
 */
package deferred;

/** Gives a value made on first use. */
public interface LazyValue {
    Object get();
}
