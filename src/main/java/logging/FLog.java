/*
 * Static logging helpers that write every message under one shared tag.
 */
package logging;

import android.util.Log;

/** Image pipeline log. */
public final class FLog {
    private static final String TAG = "unknown";

    private FLog() {}

    public static void log(Class<?> source, String format, Object arg) {
        // The message is formatted only when the tag is loggable at VERBOSE, so String.format
        // costs nothing otherwise.
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, source.getSimpleName() + ": " + String.format(format, arg));
        }
    }

    public static void logError(Throwable error, String format, Object arg) {
        // Warnings skip the isLoggable check and always go to Log.w with the throwable's stack
        // attached.
        Log.w(TAG, String.format(format, arg), error);
    }
}
