package app.gatt;

/**
 * The source of a connection's GATT callbacks.
 */
public interface GattCallbackSource {
}
