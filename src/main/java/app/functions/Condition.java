/*
 * A single-method predicate, usable as a lambda, for filtering untyped values.
 */
package app.functions;

/**
 * A test on a stream value.
 */
public interface Condition {
    boolean test(Object value);
}
