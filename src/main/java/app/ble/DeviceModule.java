/*
 * A mutable single-field holder whose source stays null until it is assigned.
 */
package app.ble;

/**
 * What a DeviceComponent is built from.
 */
public final class DeviceModule {
    public Object source;
}
