/*
 * Pairs a queued task with the emitter of its result, and orders entries by a process-wide
 * creation number, so a sorted queue hands them out in the order they were built.
 */
package connection;

import java.util.concurrent.atomic.AtomicLong;

import app.core.ActionDispatcher;
import app.task.DispatchRunnable;
import ops.QueueOperation;
import reactive.Scheduler;
import streams.Emitter;

/** A queued operation with the emitter of its result; entries run first in, first out. */
public class ConnectionOperation implements Comparable<ConnectionOperation> {
    /**
     * This counter is shared by every instance, and getAndIncrement gives each new entry a unique,
     * rising number, even when entries are built on different threads.
     */
    private static final AtomicLong SEQUENCE = new AtomicLong();

    public final QueueOperation task;
    public final Emitter emitter;
    public final long sequence = SEQUENCE.getAndIncrement();

    public ConnectionOperation(QueueOperation task, Emitter emitter) {
        this.task = task;
        this.emitter = emitter;
    }

    /** Runs the operation; the semaphore is released when it ends. */
    public void execute(ActionDispatcher semaphore, Scheduler scheduler) {
        // This runs on the calling thread: the entry, the semaphore and the scheduler go into a
        // DispatchRunnable whose run is called at once.
        new DispatchRunnable(this, semaphore, scheduler, 2).run();
    }

    @Override
    public int compareTo(ConnectionOperation other) {
        return Long.compare(sequence, other.sequence);
    }
}
