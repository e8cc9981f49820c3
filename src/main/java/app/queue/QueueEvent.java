package app.queue;

/**
 * A change in the client's operation queue.
 */
public final class QueueEvent {
}
