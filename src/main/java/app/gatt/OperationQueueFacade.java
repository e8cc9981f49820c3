/*
 * Pairs a connection's context with its operation queue in two mutable fields.
 */
package app.gatt;

import app.connector.ConnectionContext;

/**
 * A connection's context with the queue its operations go through.
 */
public final class OperationQueueFacade {
    public ConnectionContext context;
    public OperationQueue queue;
}
