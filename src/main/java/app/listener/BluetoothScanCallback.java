/*
 * Handles Bluetooth LE scan results for btlistactivity. A device with a non-null name that passes
 * the name check, and whose address is not yet in the activity's devices list, is appended to that
 * list. After that the list view gets a fresh BtDeviceAdapter and the button and item listeners
 * are bound again. Scan failures are ignored.
 */
package app.listener;

import app.device.support.DelegatingHandler;

import app.action.ActionClickListener;

import activity.btlistactivity;

import adapter.BtDeviceAdapter;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import state.AppState;

import java.io.PrintStream;
import java.util.ArrayList;

import model.BtDeviceItem;

public final class BluetoothScanCallback extends ScanCallback {
    public final btlistactivity activity;

    public BluetoothScanCallback(btlistactivity activity) {
        this.activity = activity;
    }

    @Override // android.bluetooth.le.ScanCallback
    public final void onScanResult(int callbackType, ScanResult result) {
        BluetoothDevice device = result.getDevice();
        // Every result is printed to standard output before any filtering, so unnamed devices show
        // up here too.
        PrintStream printStream = System.out;
        StringBuilder sb = new StringBuilder();
        sb.append("BUG \u8fd9\u4e2a\u7684\u503c\u4e3a>>>");
        sb.append(device.getName());
        printStream.println(sb.toString());
        // Unnamed devices are dropped here, because the contains checks below would throw on a
        // null name.
        if (device.getName() != null) {
            String name = device.getName();
            btlistactivity owner = this.activity;
            if (name.contains("") && name.contains("") || name.contains("")) {
                // Skip devices that are already listed
                if (owner.devices.size() > 0) {
                    // Duplicates are matched by hardware address, not by name. Two devices that
                    // share a name are both kept, while repeated results for one device are
                    // dropped after the first.
                    for (int i = 0; i < owner.devices.size(); i++) {
                        if (owner.devices.get(i).device.getAddress().equals(device.getAddress())) {
                            return;
                        }
                    }
                }
                ArrayList<BtDeviceItem> deviceItems = owner.devices;
                BtDeviceItem btDeviceItem = new BtDeviceItem();
                btDeviceItem.device = device;
                deviceItems.add(btDeviceItem);
                // A new adapter over the same list replaces the old one on each added device, so
                // the item listener set below must be attached again to this instance.
                BtDeviceAdapter btDeviceAdapter = new BtDeviceAdapter(owner.context, owner.devices);
                owner.adapter = btDeviceAdapter;
                owner.deviceList.setAdapter(btDeviceAdapter);
                owner.actionButton.setOnClickListener(new ActionClickListener(4, owner));
                owner.adapter.itemListener = new DelegatingHandler(9, owner);
            }
        }
    }

    /**
     * Failed scans are ignored, and no error reaches the activity.
     */
    @Override // android.bluetooth.le.ScanCallback
    public final void onScanFailed(int errorCode) {
    }
}
