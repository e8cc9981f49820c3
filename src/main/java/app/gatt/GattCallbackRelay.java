/*
 * Bundles the scheduler, the connection-state stream, the disconnection router and the system
 * callback object that together relay GATT callbacks; every field is mutable.
 */
package app.gatt;

import app.reactive.Scheduler;
import app.reactive.Sequence;

/**
 * Relays a connection's GATT callbacks as streams, on the callback scheduler.
 */
public final class GattCallbackRelay implements GattCallbackSource {
    public Scheduler callbackScheduler;
    public Sequence connectionStates;
    public DisconnectionRouter disconnectionRouter;
    public NativeGattCallback nativeCallback;
}
