/*
 * A single-method supplier; callers get a value with no arguments.
 */
package modules;

/** Gives a value. */
public interface SourceProvider {
    Object get();
}
