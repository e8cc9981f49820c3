/*
 * Posted to report a failed font fetch: run casts the dispatcher's payload to FontCallback and
 * calls onFailed, so that payload must be a FontCallback or the cast throws.
 */
package app.task;

import app.core.ActionDispatcher;
import app.fonts.FontCallback;

/** Tells the FontCallback that dispatcher carries that the font could not be had (reason: a FontResult code). */
public class FailureRunnable implements Runnable {
    public final ActionDispatcher dispatcher;
    public final int reason;

    public FailureRunnable(ActionDispatcher dispatcher, int reason) {
        this.dispatcher = dispatcher;
        this.reason = reason;
    }

    @Override
    public void run() {
        ((FontCallback) dispatcher.payload).onFailed();
    }
}
