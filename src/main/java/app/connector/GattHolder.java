/*
 * The reference starts empty, so a null get means no BluetoothGatt has been stored yet.
 */
package app.connector;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The BluetoothGatt of a connection once it has been opened.
 */
public final class GattHolder {
    public final AtomicReference reference = new AtomicReference();
}
