/*
 * Single-method consumer contract taking one object of any type.
 */
package sinks;

/** Accepts one value. */
public interface Sink {
    void accept(Object value);
}
