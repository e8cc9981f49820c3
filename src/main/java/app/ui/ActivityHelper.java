/*
 * Home screen callbacks: connect(true) calls c_2.sendFactoryReset twice and starts a
 * BackgroundTask built with 6 on a new thread, and false does nothing. onStateChanged opens the
 * restore-factory dialog only when the flag is set and the state is 1.
 */
package app.ui;

import app.task.BackgroundTask;

import activity.main.homeScreenActivity;

public final class ActivityHelper {
    public final homeScreenActivity activity;

    public ActivityHelper(homeScreenActivity activity) {
        this.activity = activity;
    }

    public void connect(boolean flag) {
        homeScreenActivity activity = this.activity;
        activity.getClass();
        if (flag) {
            com.bumptech.glide.c_2.sendFactoryReset();
            com.bumptech.glide.c_2.sendFactoryReset();
            // A new Thread keeps the task off the caller's thread.
            new Thread(new BackgroundTask(6, activity)).start();
        }

    }

    public void onStateChanged(int state, boolean flag) {
        homeScreenActivity activity = this.activity;
        activity.getClass();
        if (flag && state == 1) {
            activity.showRestoreFactoryDialog();
        }
    }
}
