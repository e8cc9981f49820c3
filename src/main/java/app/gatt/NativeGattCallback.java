package app.gatt;

import android.bluetooth.BluetoothGattCallback;

/**
 * The callback object handed to the system when a connection is opened.
 */
public class NativeGattCallback extends BluetoothGattCallback {
}
