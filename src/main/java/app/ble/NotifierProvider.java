/*
 * A single-method supplier that returns the notifier untyped.
 */
package app.ble;

/**
 * Supplies the characteristic notifier of a connection.
 */
public interface NotifierProvider {
    Object get();
}
