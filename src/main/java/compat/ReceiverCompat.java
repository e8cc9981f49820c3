/*
 * Registers a receiver with RECEIVER_NOT_EXPORTED on API 33 and above. Below that it uses the
 * two-argument overload, because the flags overload does not exist there.
 */
package compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/** Runtime receiver registration with the export flag Android 13+ asks for (app-internal broadcasts). */
public final class ReceiverCompat {
    public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // The check goes by the running device's API level, not the app's target.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
