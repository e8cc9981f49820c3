/*
 * Builds a NullPointerException carrying the given message; it is returned, not thrown.
 */
package rxutil;

/** Makes the errors reported for a null value. */
public final class ErrorFactory {
    public static Throwable create(String message) {
        return new NullPointerException(message);
    }
}
