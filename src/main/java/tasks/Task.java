/*
 * One-shot completion holder guarded by lock. The first trySet call marks it done, wakes threads
 * waiting on lock and runs the queued continuations on the completing thread; later calls return
 * false.
 */
package tasks;

import java.util.ArrayList;
import java.util.List;

/** A result that is set once: a value, an error or cancellation; waiters are woken on completion. */
public class Task {
    public final Object lock = new Object();
    public boolean done;
    public boolean cancelled;
    public Object result;
    public Exception error;
    public final List<Runnable> continuations = new ArrayList<>();

    public boolean trySetResult(Object value) {
        synchronized (lock) {
            // Once done, both setters refuse, so result and cancelled keep their first completion
            // through these methods.
            if (done) {
                return false;
            }
            done = true;
            result = value;
            lock.notifyAll();
            notifyCompletion();
            return true;
        }
    }

    public boolean trySetCancelled() {
        synchronized (lock) {
            if (done) {
                return false;
            }
            done = true;
            cancelled = true;
            lock.notifyAll();
            notifyCompletion();
            return true;
        }
    }

    /** Runs the continuations added so far, once each. */
    public void notifyCompletion() {
        // The monitor is reentrant, so calls from the setters, which already hold it, do not
        // block. The list is cleared afterwards, so each continuation runs once.
        synchronized (lock) {
            for (Runnable continuation : continuations) {
                continuation.run();
            }
            continuations.clear();
        }
    }
}
