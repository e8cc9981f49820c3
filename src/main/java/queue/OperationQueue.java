/*
 * Each queue makes its own entry holder when it is created and never replaces it.
 */
package queue;

import app.core.ActionDispatcher;

/** The client operation queue; queueHolder holds the entries. */
public class OperationQueue implements ClientQueue {
    public final ActionDispatcher queueHolder = new ActionDispatcher(22);
}
