/*
 * Callers submit an operation object and subscribe to the returned sequence to get its result.
 */
package app.gatt;

import app.reactive.Sequence;

/**
 * Runs a connection's operations one at a time; enqueue gives the stream of the operation's result.
 */
public interface OperationQueue {
    Sequence enqueue(Object operation);
}
