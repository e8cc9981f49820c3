/*
 * Every broadcast delivered to this receiver reads the policy of the handler's target and passes
 * shouldSkipRequest() to subscriber.onSuccess. The target must be a ContextPolicyHolder or the
 * cast fails.
 */
package app.device.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import emitters.SubscriberWrapper;

/** On each location mode change, hands the subscriber whether the permission request can be skipped. */
public class LocationModeReceiver extends BroadcastReceiver {
    public final DelegatingHandler handler;
    public final SubscriberWrapper subscriber;

    public LocationModeReceiver(DelegatingHandler handler, SubscriberWrapper subscriber) {
        this.handler = handler;
        this.subscriber = subscriber;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Neither context nor intent is read, so each delivered broadcast triggers a fresh check.
        subscriber.onSuccess(((ContextPolicyHolder) handler.target).policy.shouldSkipRequest());
    }
}
