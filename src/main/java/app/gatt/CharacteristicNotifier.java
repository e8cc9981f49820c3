/*
 * Holds the operations provider and the notification registry in mutable public fields.
 */
package app.gatt;

/**
 * Sets up notifications of characteristics.
 */
public final class CharacteristicNotifier {
    public OperationsProvider operations;
    public NotificationRegistry registry;
}
