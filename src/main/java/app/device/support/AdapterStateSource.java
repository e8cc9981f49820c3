/*
 * Plain mutable holder with no constructor; its three fields are set from outside before the
 * client state is built from them.
 */
package app.device.support;

import app.reactive.Sequence;

/**
 * The adapter and the streams that the client state is built from: adapter state changes and the
 * location-services check.
 */
public final class AdapterStateSource {
  public BluetoothAdapterHolder adapterWrapper;
  public Sequence stateChanges;
  public Sequence connection;
}
