/*
 * Holds a reassignable stream field through which disconnection errors are delivered.
 */
package app.gatt;

import app.reactive.Sequence;

/**
 * Where the disconnection errors of a connection are reported.
 */
public final class DisconnectionRouter {
    public Sequence errors;
}
