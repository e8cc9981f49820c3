/*
 * Takes operator.SubscriberWrapper, a different type from the emitters wrapper that
 * SubscriptionSource uses.
 */
package reactive;

import operator.SubscriberWrapper;

/** Receives the wrapper that it can cancel, then at most an error. */
public interface Subscriber {
    void subscribe(SubscriberWrapper wrapper);

    void onError(Throwable error);
}
