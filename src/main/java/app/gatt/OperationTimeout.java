package app.gatt;

/**
 * The timeout setting of a connection's operations.
 */
public final class OperationTimeout {
}
