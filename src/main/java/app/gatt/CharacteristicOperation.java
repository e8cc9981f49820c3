/*
 * An immutable triple that ties one characteristic to the provider that builds its operations and
 * to the property bit the operation requires. All three are fixed at construction, so a different
 * property means a new object.
 */
package app.gatt;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * An operation on a characteristic that needs the given property (16 = notify).
 */
public final class CharacteristicOperation {
    public final OperationsProvider operations;
    public final BluetoothGattCharacteristic characteristic;
    public final int property;

    public CharacteristicOperation(OperationsProvider operations, BluetoothGattCharacteristic characteristic, int property) {
        this.operations = operations;
        this.characteristic = characteristic;
        this.property = property;
    }
}
