package queue;

/** The queue of client (not connection) operations. */
public interface ClientQueue {
}
