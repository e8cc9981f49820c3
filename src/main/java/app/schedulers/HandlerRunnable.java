/*
 * Wraps a task posted to a Handler so that disposing removes it from the handler's queue.
 */
package app.schedulers;

import android.os.Handler;

import app.disposable.Disposable;

public final class HandlerRunnable implements Runnable, Disposable {
    public final Handler handler;
    public final Runnable runnable;

    public HandlerRunnable(Handler handler, Runnable runnable) {
        this.handler = handler;
        this.runnable = runnable;
    }

    /**
     * removeCallbacks(this) finds the message because this wrapper, not the inner runnable, is the
     * message callback.
     */
    @Override
    public final void dispose() {
        handler.removeCallbacks(this);
    }

    @Override
    public final void run() {
        // A throwable from the task goes to d_2.reportError instead of propagating out of run.
        try {
            runnable.run();
        } catch (Throwable t) {
            com.bumptech.glide.d_2.reportError(t);
        }
    }
}
