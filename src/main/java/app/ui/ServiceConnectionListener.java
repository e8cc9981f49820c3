/*
 * Service connection callbacks that only write binding and unbinding to the log; the received
 * binder is never stored.
 */
package app.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

public final class ServiceConnectionListener implements ServiceConnection {
    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Log.i("activity---->", "已绑定到Service");
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        Log.i("activity---->", "已断开Service");
    }
}
