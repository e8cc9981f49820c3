/*
 * Opens Bluetooth for the home screen: with the adapter off it asks the system to enable it,
 * otherwise it starts btlistactivity. Any exception, including one from a null bluetoothAdapter,
 * is only printed.
 */
package app.ui;

import activity.btlistactivity;
import activity.main.homeScreenActivity;

import android.content.Intent;

public final class BluetoothLauncher {
    public final homeScreenActivity activity;

    public BluetoothLauncher(homeScreenActivity activity) {
        this.activity = activity;
    }

    public final void openBluetooth() {
        homeScreenActivity activity = this.activity;
        activity.getClass();
        try {
            if (!activity.bluetoothAdapter.isEnabled()) {
                activity.startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 2007);
            } else {
                // homeActivity, not this listener, serves as the Intent's context.
                activity.startActivity(new Intent(activity.homeActivity, btlistactivity.class));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
