/*
 * Keeps the untyped source it is given, final and unchecked.
 */
package app.ble;

/**
 * The per-device part of the client, built from its source.
 */
public final class DeviceComponent {
    public final Object source;

    public DeviceComponent(Object source) {
        this.source = source;
    }
}
