/*
 * Has one mutable emitter field and no constructor, so whoever queues the operation must set
 * emitter.
 */
package app.connection;

import app.observables.SubscriberWrapper;

/**
 * An operation waiting in the connection queue, with the emitter its results go to.
 */
public final class ConnectionOperation {
    public SubscriberWrapper emitter;
}
