/*
 * Combines settings assigned from outside (callback relay, GATT provider, device and autoConnect
 * flag) with a state tracker and GATT holder created along with the connector. Those two final
 * fields are never replaced, so each connector keeps its own.
 */
package app.connector;

import android.bluetooth.BluetoothDevice;

import app.ble.GattProvider;
import app.gatt.GattCallbackRelay;

/**
 * Everything the connect operation of one device uses.
 */
public final class GattConnector {
    public GattCallbackRelay callbackRelay;
    public final StateTracker stateTracker = new StateTracker();
    public GattProvider gattProvider;
    public BluetoothDevice device;
    public boolean autoConnect;
    public final GattHolder gattHolder = new GattHolder();
}
