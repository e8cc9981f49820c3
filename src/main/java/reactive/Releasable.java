/*
 * A single void release call; it returns nothing, so callers get no signal of success.
 */
package reactive;

/** A resource or subscription that can be released. */
public interface Releasable {
    void release();
}
