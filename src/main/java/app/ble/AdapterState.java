/*
 * Declares two constants, ON and OFF, with ordinals 0 and 1.
 */
package app.ble;

/**
 * Whether the Bluetooth adapter is usable.
 */
public enum AdapterState {
    ON,
    OFF
}
