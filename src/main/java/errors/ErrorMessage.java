/*
 * This exception is unchecked, so callers need not declare it; the message is passed straight
 * through.
 */
package errors;

/** Thrown when Bluetooth is needed and the device has no adapter. */
public class ErrorMessage extends RuntimeException {
    public ErrorMessage(String message) {
        super(message);
    }
}
