/*
 * Holds the same two fields as ClientComponent, but mutable, with nothing checked or defaulted.
 */
package app.ble;

import android.content.Context;

/**
 * What a ClientComponent is built from.
 */
public final class ClientModule {
    public Context context;
    public Object options;
}
