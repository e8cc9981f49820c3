/*
 * Plain holder pairing a Context with a kind number; it has no behaviour of its own.
 */
package receivers;

import android.content.Context;

/** A context-bound helper of the given kind. */
public class Dispatch {
    public final Context context;
    public final int kind;

    public Dispatch(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
