/*
 * A mutable wrapper around one scanned BluetoothDevice; device starts null.
 */
package model;

import android.bluetooth.BluetoothDevice;

/** One device found by the scan, as listed in the device list. */
public class BtDeviceItem {
    public BluetoothDevice device;
}
