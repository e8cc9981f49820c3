/*
 * Pairs the shared GattConnector with an int kind; both are final, so one task instance always
 * names the same step.
 */
package app.connector;

/**
 * A step of the connect operation; kind says which.
 */
public final class ConnectorTask {
    public final GattConnector connector;
    public final int kind;

    public ConnectorTask(GattConnector connector, int kind) {
        this.connector = connector;
        this.kind = kind;
    }
}
