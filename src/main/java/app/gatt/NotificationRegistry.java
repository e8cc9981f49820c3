package app.gatt;

/**
 * The notifications set up on a connection.
 */
public final class NotificationRegistry {
}
