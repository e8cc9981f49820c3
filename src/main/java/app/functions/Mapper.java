/*
 * A single-method transform, usable as a lambda, on untyped values.
 */
package app.functions;

/**
 * Maps a stream value to another.
 */
public interface Mapper {
    Object apply(Object value);
}
