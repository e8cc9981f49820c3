/*
 * Immutable pairing of the client queue with the operation set it runs. Both are fixed at
 * construction.
 */
package connection;

import operations.OperationSet;
import queue.ClientQueue;

/** Runs client operations on the client queue. */
public class ClientHelper {
    public final ClientQueue queue;
    public final OperationSet operations;

    public ClientHelper(ClientQueue queue, OperationSet operations) {
        this.queue = queue;
        this.operations = operations;
    }
}
