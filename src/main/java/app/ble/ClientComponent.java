/*
 * An immutable holder that keeps the given Context and untyped options unchecked.
 */
package app.ble;

import android.content.Context;

/**
 * The Bluetooth client built from its context and options.
 */
public final class ClientComponent {
    public final Context context;
    public final Object options;

    public ClientComponent(Context context, Object options) {
        this.context = context;
        this.options = options;
    }
}
