/*
 * Runnable meant for a worker thread. It waits one second, then sends message 2 to the service's
 * static handler, but only when that handler exists and the packet queue reports a connected link.
 */
package app.task;

import android.os.Handler;
import android.os.SystemClock;

import Employservice.EmployService;
import activity.main.homeScreenActivity;

/**
 * Runs after the factory-reset frames: gives the device a second to restore its defaults, then
 * has the service read every setting back, as it does when the link comes up, so the pages show
 * the defaults.
 */
public final class BackgroundTask implements Runnable {
    public final int kind;
    public final homeScreenActivity activity;

    public BackgroundTask(int kind, homeScreenActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        // SystemClock.sleep blocks the calling thread for the whole second and ignores interrupts,
        // so this must not run on the UI thread.
        SystemClock.sleep(1000);
        Handler handler = EmployService.handler;
        if (handler != null && link.PacketQueue.connected) {
            handler.sendEmptyMessage(2);
        }
    }
}
