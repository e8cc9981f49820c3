/*
 * A runnable that drops a cancelled entry from the client queue's priority queue.
 */
package queue;

import java.util.concurrent.PriorityBlockingQueue;

import app.factory.TaggedFactory;
import connection.ConnectionOperation;

/** Takes a cancelled entry out of the client queue (the factory's obj2). */
public class EntryCanceller implements Runnable {
    public final TaggedFactory owner;
    public final ConnectionOperation entry;

    public EntryCanceller(TaggedFactory owner, ConnectionOperation entry) {
        this.owner = owner;
        this.entry = entry;
    }

    /**
     * owner.obj2 must be an OperationQueue whose holder payload is a PriorityBlockingQueue, or the
     * casts throw; removing an entry that is no longer queued does nothing.
     */
    @Override
    public void run() {
        ((PriorityBlockingQueue) ((OperationQueue) owner.obj2).queueHolder.payload).remove(entry);
    }
}
