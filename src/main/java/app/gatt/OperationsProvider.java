/*
 * Keeps the callback source from which a connection's GATT operations are built, fixed at
 * construction.
 */
package app.gatt;

/**
 * Builds the GATT operations of a connection on its callback source.
 */
public final class OperationsProvider {
    public final GattCallbackSource callbacks;

    public OperationsProvider(GattCallbackSource callbacks) {
        this.callbacks = callbacks;
    }
}
