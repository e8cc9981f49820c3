/*
 * Takes emitters.SubscriberWrapper, not the operator package's class of the same name.
 */
package reactive;

import emitters.SubscriberWrapper;

/** Starts emitting into the subscriber it is given. */
public interface SubscriptionSource {
    void subscribe(SubscriberWrapper subscriber);
}
