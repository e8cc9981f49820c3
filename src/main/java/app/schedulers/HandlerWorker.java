/*
 * Worker that runs tasks on one Handler: each schedule posts a HandlerRunnable as an asynchronous
 * Message tagged with this worker. Dispose sets a volatile flag and removes every message carrying
 * that tag, so one call cancels all pending work of this worker.
 */
package app.schedulers;

import android.os.Handler;
import android.os.Message;

import app.disposable.Disposable;
import app.disposables.EmptyDisposable;
import app.reactive.Worker;

import java.util.concurrent.TimeUnit;

public final class HandlerWorker extends Worker {
    public final Handler handler;
    public volatile boolean disposed;

    public HandlerWorker(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final Disposable schedule(Runnable runnable, long delay, TimeUnit unit) {
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }
        if (disposed) {
            return EmptyDisposable.INSTANCE;
        }
        
        HandlerRunnable r = new HandlerRunnable(handler, runnable);

        Message message = Message.obtain(handler, r);
        // The worker itself is the message token that removeCallbacksAndMessages(this) in dispose
        // matches on.
        message.obj = this;
        message.setAsynchronous(true);
        
        // toMillis truncates, so a delay of 500 microseconds becomes 0 ms and runs at the next
        // turn of the loop.
        handler.sendMessageDelayed(message, unit.toMillis(delay));
        
        // A dispose that ran between the first check and sending could have missed this message,
        // so it is removed here.
        if (disposed) {
            handler.removeCallbacks(r);
            return EmptyDisposable.INSTANCE;
        }
        return r;
    }

    @Override
    public final void dispose() {
        disposed = true;
        handler.removeCallbacksAndMessages(this);
    }
}
