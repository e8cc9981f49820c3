/*
 * Captures in final fields everything a queued GATT operation needs: the callback relay it listens
 * to, the BluetoothGatt it acts on, and two separate TimeoutConfig values. timeouts and
 * successTimeout each carry their own length, unit and scheduler.
 */
package app.connector;

import android.bluetooth.BluetoothGatt;

import app.gatt.GattCallbackRelay;

/**
 * A queued GATT operation with its timeouts.
 */
public final class GattOperation {
    public final GattCallbackRelay callbackRelay;
    public final BluetoothGatt gatt;
    public final TimeoutConfig timeouts;
    public final TimeoutConfig successTimeout;

    public GattOperation(GattCallbackRelay callbackRelay, BluetoothGatt gatt, TimeoutConfig timeouts, TimeoutConfig successTimeout) {
        this.callbackRelay = callbackRelay;
        this.gatt = gatt;
        this.timeouts = timeouts;
        this.successTimeout = successTimeout;
    }
}
