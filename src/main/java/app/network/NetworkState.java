/*
 * Two static slots shared by the whole process. Each is null until some code assigns it.
 */
package app.network;

import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

/** The network managers the disconnect path stores. */
public final class NetworkState {
    public static WifiManager wifiManager;
    public static ConnectivityManager connectivityManager;
}
