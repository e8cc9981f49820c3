/*
 * Writes every message at the given priority under one tag, with an optional stack trace.
 */
package app.logging;

import android.util.Log;

/**
 * Log output of the Bluetooth client.
 */
public final class Logger {
    public static void log(int priority, Throwable error, String message, Object... args) {
        // String.format runs only when arguments are given, so a message containing a literal %
        // and no arguments is printed unchanged.
        String text = args.length == 0 ? message : String.format(message, args);
        if (error != null) {
            // The stack trace follows the text on a new line, in the same log entry.
            text = text + '\n' + Log.getStackTraceString(error);
        }
        Log.println(priority, "RxBle", text);
    }

    public static void trace(String message) {
        log(Log.VERBOSE, null, message);
    }
}
