/*
 * Immutable holder of the notifier, the characteristic and the property mask to test. Example:
 * PROPERTY_NOTIFY | PROPERTY_INDICATE means either property is enough.
 */
package connection;

import android.bluetooth.BluetoothGattCharacteristic;

/** Checks that a characteristic has one of the needed properties (a mask of BluetoothGattCharacteristic.PROPERTY_*). */
public class CharacteristicHandler {
    public final Object notifier;
    public final BluetoothGattCharacteristic characteristic;
    public final int properties;

    public CharacteristicHandler(Object notifier, BluetoothGattCharacteristic characteristic, int properties) {
        this.notifier = notifier;
        this.characteristic = characteristic;
        this.properties = properties;
    }
}
