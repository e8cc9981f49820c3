/*
 * Callable that runs FontLoader.load on whatever thread executes it, using the cache id, context,
 * query and style given at construction, and returns the FontResult unchanged.
 */
package app.task;

import android.content.Context;

import java.util.concurrent.Callable;

/** Fetches one font on an executor thread (kind 0 for a waiting caller, 1 for replies). */
public class FontLoadTask implements Callable<FontResult> {
    public final String cacheId;
    public final Context context;
    public final FontQuery query;
    public final int style;
    public final int kind;

    public FontLoadTask(String cacheId, Context context, FontQuery query, int style, int kind) {
        this.cacheId = cacheId;
        this.context = context;
        this.query = query;
        this.style = style;
        this.kind = kind;
    }

    @Override
    public FontResult call() {
        // A cached typeface for cacheId comes back at once, so repeated tasks for the same id do
        // not fetch again.
        return FontLoader.load(cacheId, context, query, style);
    }
}
