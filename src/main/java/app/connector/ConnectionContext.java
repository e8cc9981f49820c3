/*
 * Groups the scheduler, callback relay, GATT handle and timeouts as plain mutable fields with no
 * constructor, so each must be assigned before any operation reads it.
 */
package app.connector;

import android.bluetooth.BluetoothGatt;

import app.gatt.GattCallbackRelay;
import app.reactive.Scheduler;

/**
 * What the operations of one open connection share.
 */
public final class ConnectionContext {
    public Scheduler scheduler;
    public GattCallbackRelay callbackRelay;
    public BluetoothGatt gatt;
    public TimeoutConfig timeouts;
}
