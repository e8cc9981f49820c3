/*
 * Owns one connection's operation queue. enqueue wraps an operation in a source that is bound to
 * this dispatcher, and shutdown stops the queue.
 */
package connection;

import java.util.concurrent.PriorityBlockingQueue;

import app.core.ActionDispatcher;
import app.factory.TaggedFactory;
import ops.QueueOperation;
import reactive.OnSubscribe;

/** The operation queue of a connection: queueHolder holds the entries, running keeps its worker going. */
public class ConnectionDispatcher {
    public final ActionDispatcher queueHolder = new ActionDispatcher(22);
    /**
     * Volatile, so a thread reading it sees the false written by shutdown without taking this
     * object's lock.
     */
    public volatile boolean running = true;

    /** The source that queues the operation when it is subscribed to. */
    public OnSubscribe enqueue(QueueOperation operation) {
        return new TaggedFactory(operation, 0, this);
    }

    /** Stops the queue; the entries still waiting are dropped. */
    public synchronized void shutdown() {
        // running is cleared before the queue is emptied, and synchronized keeps two shutdown
        // calls from interleaving. The payload must be a PriorityBlockingQueue or the cast throws.
        running = false;
        ((PriorityBlockingQueue) queueHolder.payload).clear();
    }
}
