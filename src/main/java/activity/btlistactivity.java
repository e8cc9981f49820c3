/*
 * Runs one BLE scan from onCreate until onDestroy, with a BluetoothScanCallback that is given this
 * activity, and shows devices through BtDeviceAdapter. The static state lets other code see
 * whether a scan is running.
 */
package activity;

import adapter.BtDeviceAdapter;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import app.dspcontrol.R;
import app.listener.BluetoothScanCallback;

import java.util.ArrayList;

import model.BtDeviceItem;

/** The device list: scans for BLE devices while open and lists each named one once. */
public class btlistactivity extends Activity {
    /** 1 while a scan runs. */
    public static int state;
    public Context context;
    public ArrayList<BtDeviceItem> devices = new ArrayList<>();
    public BtDeviceAdapter adapter;
    public ListView deviceList;
    public View actionButton;
    BluetoothScanCallback scanCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_btlist);
        context = this;
        deviceList = (ListView) findViewById(R.id.btDeviceList);
        actionButton = findViewById(R.id.btScanButton);
        adapter = new BtDeviceAdapter(this, devices);
        deviceList.setAdapter(adapter);
        startScan();
    }

    /** Starts a fresh scan with an empty list. */
    public void startScan() {
        // Any running scan is stopped first, so two callbacks never run together.
        stopScan();
        devices.clear();
        adapter.notifyDataSetChanged();
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // With no adapter or no LE scanner, e.g. while Bluetooth is off, no scan starts, the list
        // stays empty and state stays 0.
        BluetoothLeScanner scanner = bluetoothAdapter == null ? null : bluetoothAdapter.getBluetoothLeScanner();
        if (scanner != null) {
            scanCallback = new BluetoothScanCallback(this);
            state = 1;
            scanner.startScan(scanCallback);
        }
    }

    public void stopScan() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = bluetoothAdapter == null ? null : bluetoothAdapter.getBluetoothLeScanner();
        if (scanCallback != null && scanner != null) {
            scanner.stopScan(scanCallback);
        }
        // Cleared even when the scanner is missing, so the next start begins fresh.
        scanCallback = null;
        state = 0;
    }

    @Override
    protected void onDestroy() {
        stopScan();
        super.onDestroy();
    }
}
