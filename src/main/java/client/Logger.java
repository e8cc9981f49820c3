/*
 * Static logging front end. Every call goes through log, which drops lines below
 * LogSettings.level, fills in the arguments, adds any stack trace and writes under one tag.
 */
package client;

import android.util.Log;

import logging.LogSettings;

/** Bluetooth link log: lines at or above LogSettings.level go to the Android log. */
public final class Logger {
    private static final String TAG = "RxBle";

    private Logger() {}

    public static boolean isLoggable(int priority) {
        // Example: with level set to Log.INFO, v calls are dropped, while info and error calls
        // pass.
        return priority >= LogSettings.level;
    }

    public static void log(int priority, Throwable error, String format, Object... args) {
        if (!isLoggable(priority)) {
            return;
        }
        // With no arguments the format is used as it stands, so a message containing % is not read
        // as a format pattern.
        String message = args.length == 0 ? format : String.format(format, args);
        if (error != null) {
            message = message + "\n" + Log.getStackTraceString(error);
        }
        Log.println(priority, TAG, message);
    }

    public static void v(String format, Object... args) {
        log(Log.VERBOSE, null, format, args);
    }

    public static void info(String format, Object... args) {
        log(Log.INFO, null, format, args);
    }

    public static void error(Throwable error, String message) {
        // No arguments are passed, so message is printed as it stands even if it contains %.
        log(Log.ERROR, error, message);
    }
}
