/*
 * Opens BLE GATT connections to a BluetoothDevice. connectGatt is the public path. The other
 * methods reach hidden framework members by reflection and form a chain: getIBluetoothManager
 * feeds getIBluetoothGatt, whose result goes with a device to createGatt, and
 * connectUsingReflection then connects that gatt with auto-connect on. If a hidden member is
 * missing, one of the declared reflection exceptions is thrown.
 */
package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;
import android.os.Build;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Opens BluetoothGatt connections, directly or through the hidden system API for auto-connect on
 * old Android versions.
 */
public final class GattProvider {
    public final Context context;

    public GattProvider(Context context) {
        this.context = context;
    }

    public BluetoothGatt connectGatt(BluetoothGattCallback callback, BluetoothDevice device, boolean autoConnect) {
        // A null device yields null instead of a connection, so callers must check the result.
        if (device == null) {
            return null;
        }
        // The transport argument exists from API 23; asking for LE keeps the system from choosing
        // classic Bluetooth for a dual-mode device.
        if (Build.VERSION.SDK_INT >= 23) {
            return device.connectGatt(context, autoConnect, callback, BluetoothDevice.TRANSPORT_LE);
        }
        return device.connectGatt(context, autoConnect, callback);
    }

    public static Object getIBluetoothManager()
            throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Null when the phone has no Bluetooth adapter; getIBluetoothGatt passes that null
        // through.
        if (adapter == null) {
            return null;
        }
        Method method = adapter.getClass().getDeclaredMethod("getBluetoothManager");
        method.setAccessible(true);
        return method.invoke(adapter);
    }

    public static Object getIBluetoothGatt(Object iBluetoothManager)
            throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        if (iBluetoothManager == null) {
            return null;
        }
        Method method = iBluetoothManager.getClass().getDeclaredMethod("getBluetoothGatt");
        method.setAccessible(true);
        return method.invoke(iBluetoothManager);
    }

    public BluetoothGatt createGatt(Object iBluetoothGatt, BluetoothDevice device)
            throws IllegalAccessException, InvocationTargetException, InstantiationException {
        // Takes the first declared constructor and picks its arguments by parameter count: four
        // gets the form with LE transport, and any other count gets the three-argument form.
        Constructor constructor = BluetoothGatt.class.getDeclaredConstructors()[0];
        constructor.setAccessible(true);
        if (constructor.getParameterTypes().length == 4) {
            return (BluetoothGatt) constructor.newInstance(context, iBluetoothGatt, device, BluetoothDevice.TRANSPORT_LE);
        }
        return (BluetoothGatt) constructor.newInstance(context, iBluetoothGatt, device);
    }

    public static boolean connectUsingReflection(BluetoothGatt gatt, BluetoothGattCallback callback)
            throws NoSuchMethodException, InvocationTargetException, IllegalAccessException, NoSuchFieldException {
        // Sets the hidden auto-connect flag before calling connect, so the connection waits for
        // the device to appear instead of making one direct attempt.
        Field autoConnect = gatt.getClass().getDeclaredField("mAutoConnect");
        autoConnect.setAccessible(true);
        autoConnect.setBoolean(gatt, true);
        Method connect = gatt.getClass().getDeclaredMethod("connect", Boolean.class, BluetoothGattCallback.class);
        connect.setAccessible(true);
        return (Boolean) connect.invoke(gatt, Boolean.TRUE, callback);
    }
}
