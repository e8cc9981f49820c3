/*
 * A runnable that removes one cancelled entry from the connection dispatcher's priority queue.
 */
package modules;

import java.util.concurrent.PriorityBlockingQueue;

import app.factory.TaggedFactory;
import connection.ConnectionDispatcher;
import connection.ConnectionOperation;

/** Takes a cancelled entry out of the connection queue (the factory's obj2). */
public class CancelAction implements Runnable {
    public final TaggedFactory owner;
    public final ConnectionOperation entry;
    public final int kind;

    public CancelAction(TaggedFactory owner, ConnectionOperation entry, int kind) {
        this.owner = owner;
        this.entry = entry;
        this.kind = kind;
    }

    /**
     * run casts owner.obj2 to ConnectionDispatcher and its payload to PriorityBlockingQueue, so
     * any other object there throws ClassCastException; remove matches by equals and does nothing
     * if the entry already left the queue.
     */
    @Override
    public void run() {
        ((PriorityBlockingQueue) ((ConnectionDispatcher) owner.obj2).queueHolder.payload).remove(entry);
    }
}
