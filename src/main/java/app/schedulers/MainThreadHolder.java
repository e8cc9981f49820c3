/*
 * Creates at class load a type-0 scheduler posting work to the main looper's Handler.
 */
package app.schedulers;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThreadHolder {
    public static final TypedScheduler MAIN_THREAD;

    static {
        Looper mainLooper = Looper.getMainLooper();
        MAIN_THREAD = new TypedScheduler(0, new Handler(mainLooper));
    }
}
