/*
 * Owns one StateHolder as relay, created with the tracker and never replaced.
 */
package app.connector;

/**
 * Publishes the connection state of a device through its relay.
 */
public final class StateTracker {
    public final StateHolder relay = new StateHolder();
}
