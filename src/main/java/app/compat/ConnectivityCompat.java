/*
 * Passes null to bindProcessToNetwork, which clears the binding, so the whole process goes back to
 * the default network.
 */
package app.compat;

import android.net.ConnectivityManager;

public final class ConnectivityCompat {
    /** Undoes a process-wide network binding (API 23+). */
    public static void unbindNetwork(ConnectivityManager connectivityManager) {
        connectivityManager.bindProcessToNetwork(null);
    }
}
