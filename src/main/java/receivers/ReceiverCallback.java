/*
 * Cancellable that undoes a receiver registration: cancel casts the handler's target to
 * ContextPolicyHolder and unregisters the held receiver from that holder's context.
 */
package receivers;

import android.content.BroadcastReceiver;

import app.device.support.ContextPolicyHolder;
import app.device.support.DelegatingHandler;
import functions.Cancellable;

/** Unregisters the receiver that the handler's subscribe registered. */
public class ReceiverCallback implements Cancellable {
    public final DelegatingHandler handler;
    public final BroadcastReceiver receiver;
    public final int kind;

    public ReceiverCallback(DelegatingHandler handler, BroadcastReceiver receiver, int kind) {
        this.handler = handler;
        this.receiver = receiver;
        this.kind = kind;
    }

    /**
     * The cast fails unless handler.target is a ContextPolicyHolder, and a second cancel makes
     * Android reject the unregistered receiver.
     */
    @Override
    public void cancel() {
        ((ContextPolicyHolder) handler.target).context.unregisterReceiver(receiver);
    }
}
