package app.scheduler2;

import android.os.Handler;
import android.os.Looper;

import app.reactive.Scheduler;

public abstract class MainThreadHolder {
    public static final TypedScheduler MAIN_THREAD;

    static {
        Looper mainLooper = Looper.getMainLooper();
        Scheduler scheduler = SchedulerHolder.SCHEDULER;
        // Type 0 makes the scheduler post work to the main looper through this Handler.
        MAIN_THREAD = new TypedScheduler(0, new Handler(mainLooper));
    }
}
