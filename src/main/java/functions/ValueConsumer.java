/*
 * The value is an untyped Object, so implementations cast it themselves.
 */
package functions;

/** Takes a value. */
public interface ValueConsumer {
    void accept(Object value);
}
