/*
 * Pairs a Context with a kind code; the code picks which of the listed resource or uri sources a
 * loader reads.
 */
package loaders;

import android.content.Context;

/** Makes loaders of resources (kinds 5 to 7), resource uris (9, 10), media store files (8) and thumbnails (11, 12). */
public class ContextLoader {
    public final Context context;
    public final int kind;

    public ContextLoader(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
