/*
 * Only carries a registry, an int kind and a characteristic together. All three fields are final,
 * and the class does no work of its own; whatever acts on kind must read it from here.
 */
package app.logging;

import android.bluetooth.BluetoothGattCharacteristic;

import app.gatt.NotificationRegistry;

/**
 * An action on the notification registry for one characteristic; kind says which.
 */
public final class BoundAction {
    public final NotificationRegistry registry;
    public final int kind;
    public final BluetoothGattCharacteristic characteristic;

    public BoundAction(NotificationRegistry registry, int kind, BluetoothGattCharacteristic characteristic) {
        this.registry = registry;
        this.kind = kind;
        this.characteristic = characteristic;
    }
}
