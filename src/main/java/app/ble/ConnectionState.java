/*
 * Holds only CONNECTING, so no other state can be expressed with it.
 */
package app.ble;

/**
 * State of a device connection as reported to its observers.
 */
public enum ConnectionState {
    CONNECTING
}
