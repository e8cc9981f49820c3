/*
 * Holds three references fixed at construction, a notifier, an operation context and a dispatcher
 * queue, so code given a connection reaches all three together.
 */
package connection;

import operations.OperationContext;

/** A connection: the operations' shared context, its queue and the property checker. */
public class ConnectionImpl {
    public final Object notifier;
    public final OperationContext context;
    public final ConnectionDispatcher queue;

    public ConnectionImpl(Object notifier, OperationContext context, ConnectionDispatcher queue) {
        this.notifier = notifier;
        this.context = context;
        this.queue = queue;
    }
}
