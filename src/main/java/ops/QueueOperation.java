/*
 * The base for queued Bluetooth operations; run may throw DeadObjectException, and wrapDeadObject
 * turns that into the error to report.
 */
package ops;

import android.os.DeadObjectException;

import app.core.ActionDispatcher;
import streams.Emitter;

/** One Bluetooth operation run from the queue; it releases the semaphore when it is done. */
public abstract class QueueOperation {
    public abstract void run(Emitter emitter, ActionDispatcher semaphore) throws DeadObjectException;

    /** The error reported when the Bluetooth service died during the operation. */
    public abstract Throwable wrapDeadObject(DeadObjectException exception);
}
