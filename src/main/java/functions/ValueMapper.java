/*
 * Input and output are untyped, so callers cast the result to the type they expect.
 */
package functions;

/** Maps a value to another. */
public interface ValueMapper {
    Object apply(Object value);
}
