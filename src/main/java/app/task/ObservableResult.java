package app.task;

import android.util.Pair;

import app.resource.ResourceReference;
import app.subscriber.SubscriberEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

/**
 * State 1 means running and 3 means failed. closed is set once by cancel, and cancelled means
 * closed while state is still 1.
 */
public abstract class ObservableResult {
    public ResourceReference value = null;
    public Throwable exception = null;
    public float progress = 0;
    public boolean closed = false;
    // 1 while still running, 3 after a failure
    public int state = 1;
    public final ConcurrentLinkedQueue callbacks = 
            new ConcurrentLinkedQueue();
    
    public final synchronized float getProgress() {
        return progress;
    }

    public synchronized Object getValue() {
        return value;
    }

    public synchronized boolean hasValue() {
        return (value != null);
    }

    public final synchronized boolean isClosed() {
        return closed;
    }

    public final synchronized boolean isDone() {
        return (state != 1);
    }

    public final synchronized boolean isCancelled() {
        return isClosed() && !isDone();
    }

    public final synchronized boolean isFailed() {
        return (state == 3);
    }

    /**
     * Both flags are read once before the loop, so every subscriber gets the same snapshot. The
     * loop runs over a copy of the queue, so a notifier that cancels (and clears the queue) cuts
     * off no later subscriber. Queue entries must be Pairs of SubscriberEntry and Executor.
     */
    public final void notifyCallbacks() {
        boolean failed = isFailed();
        boolean isCancelled = isCancelled();
        Iterator consumer = new ArrayList(callbacks).iterator();
        while (consumer.hasNext()) {
            Pair callback = (Pair) consumer.next();
            ((Executor) callback.second).execute(new CompletionNotifier(
                    this, failed, (SubscriberEntry) callback.first, isCancelled));
        }
    }

    /**
     * Only the first call returns true. The value is detached under the lock but released outside
     * it, so onResourceReleased never runs while holding this monitor.
     */
    public boolean cancel() {
        ResourceReference val;
        synchronized (this) {
            if (closed) {
                return false;
            }
            closed = true;
            val = value;
            value = null;
        }
        
        if (val != null) {
            onResourceReleased(val);
        }
        // A still-running result notifies with isCancelled true, so subscribers return without any
        // listener call. A failed result was already notified by setException.
        if (!isDone()) {
            notifyCallbacks();
        }
        
        // After this, later notifications find no subscribers.
        synchronized (this) {
            callbacks.clear();
        }
        return true;
    }

    public void onResourceReleased(Object obj) {
    }
    
    /**
     * Only the first call made while running and not closed records the exception and notifies.
     * Later calls, or calls after cancel, return false and change nothing.
     */
    public boolean setException(Throwable th) {
        boolean shouldNotify;
        synchronized (this) {
            shouldNotify = (!closed && state == 1);
            if (shouldNotify) {
                state = 3;
                exception = th;
            }
        }
        
        if (shouldNotify) {
            notifyCallbacks();
        }
        return shouldNotify;
    }
}
