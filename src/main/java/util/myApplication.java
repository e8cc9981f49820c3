/*
 * Application subclass that publishes itself in a static field when created and then loads the
 * saved settings.
 */
package util;

import android.app.Application;

import app.bitmap.SettingsSaver;

/** The manifest's Application: keeps the process-wide instance for code that has no Context. */
public class myApplication extends Application {
    public static myApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before SettingsSaver.load, so code reached from the load already sees the instance.
        instance = this;
        SettingsSaver.load(this);
    }
}
