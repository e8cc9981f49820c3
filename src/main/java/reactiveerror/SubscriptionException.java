/*
 * Unchecked because it extends IllegalStateException, so callers need not declare it.
 */
package reactiveerror;

/** A source was subscribed to in a way its protocol forbids. */
public class SubscriptionException extends IllegalStateException {
    public SubscriptionException(String message) {
        super(message);
    }
}
