/*
 * A single-constant enum used as a marker for the Bluetooth-off case.
 */
package app.ble;

/**
 * Client state reported instead of a connection when Bluetooth is off.
 */
public enum ConnectError {
    BLUETOOTH_NOT_ENABLED
}
