/*
 * Holds a BluetoothAdapter reference, which may be null, and defines a shared ErrorMessage for a
 * null adapter.
 */
package app.device.support;

import android.bluetooth.BluetoothAdapter;

import errors.ErrorMessage;

public final class BluetoothAdapterHolder {
  public static final ErrorMessage NULL_ADAPTER_ERROR = new ErrorMessage("bluetoothAdapter is null");
  public final BluetoothAdapter adapter;

  public BluetoothAdapterHolder(BluetoothAdapter adapter) {
    this.adapter = adapter;
  }
}
