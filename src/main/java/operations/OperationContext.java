/*
 * The immutable set shared by a connection's operations: the untyped callback object, the GATT
 * handle and the timeout.
 */
package operations;

import android.bluetooth.BluetoothGatt;

/** What the operations of a connection share: its GATT callbacks, the GATT and the timeout. */
public class OperationContext {
    public final Object callbacks;
    public final BluetoothGatt gatt;
    public final TimeoutConfig timeout;

    public OperationContext(Object callbacks, BluetoothGatt gatt, TimeoutConfig timeout) {
        this.callbacks = callbacks;
        this.gatt = gatt;
        this.timeout = timeout;
    }
}
