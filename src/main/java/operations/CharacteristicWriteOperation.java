/*
 * Sets the characteristic's value and asks the GATT to write it, and reports a refused request to
 * the emitter as an IOException.
 */
package operations;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.DeadObjectException;

import java.io.IOException;

import app.core.ActionDispatcher;
import ops.QueueOperation;
import streams.Emitter;

/** Writes bytes to a characteristic; the queue goes on once the write is handed to the GATT. */
public class CharacteristicWriteOperation extends QueueOperation {
    public final Object callbacks;
    public final BluetoothGatt gatt;
    public final TimeoutConfig timeout;
    public final BluetoothGattCharacteristic characteristic;
    public final byte[] data;

    public CharacteristicWriteOperation(Object callbacks, BluetoothGatt gatt, TimeoutConfig timeout,
            BluetoothGattCharacteristic characteristic, byte[] data) {
        this.callbacks = callbacks;
        this.gatt = gatt;
        this.timeout = timeout;
        this.characteristic = characteristic;
        this.data = data;
    }

    @Override
    public void run(Emitter emitter, ActionDispatcher semaphore) {
        try {
            // The value must be set first, because writeCharacteristic sends the characteristic's
            // current value.
            characteristic.setValue(data);
            // A false return means the write was never started, so no write callback follows and
            // the failure has to be reported here.
            if (!gatt.writeCharacteristic(characteristic)) {
                emitter.fail(new IOException("writeCharacteristic failed"));
            }
        } finally {
            // Releasing in finally frees the queue even when setValue or the write call throws, so
            // the next operation is not held back.
            semaphore.release();
        }
    }

    @Override
    public Throwable wrapDeadObject(DeadObjectException exception) {
        // Keeps the DeadObjectException as the cause, so the original stack stays visible under
        // the IOException.
        return new IOException("The Bluetooth service died during the write", exception);
    }
}
