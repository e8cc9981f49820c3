/*
 * Immutable pairing of a connection's dispatcher with the operation context its operations use.
 */
package connection;

import operations.OperationContext;

/** Runs operations on a connection's queue. */
public class ConnectionHelper {
    public final ConnectionDispatcher queue;
    public final OperationContext context;

    public ConnectionHelper(ConnectionDispatcher queue, OperationContext context) {
        this.queue = queue;
        this.context = context;
    }
}
