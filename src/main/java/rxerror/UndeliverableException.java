/*
 * Unchecked exception carrying a message and the original error as its cause.
 */
package rxerror;

/** An error that could not go to any consumer; cause is the error itself. */
public final class UndeliverableException extends IllegalStateException {
    public UndeliverableException(String message, Throwable cause) {
        super(message, cause);
    }
}
