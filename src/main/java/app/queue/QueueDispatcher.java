package app.queue;

/**
 * The client's operation queue.
 */
public final class QueueDispatcher {
}
