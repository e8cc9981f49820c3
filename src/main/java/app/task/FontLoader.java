/*
 * Static font fetch service. load checks the shared cache first and otherwise asks the provider
 * through FontsContractCompat. Each failing stage becomes its own FontResult code, and only a
 * built typeface is cached. executor runs at most one fetch at a time, and lock guards pending,
 * which Reply drains.
 */
package app.task;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import androidx.core.provider.FontsContractCompat;

import app.collection.BoundedCache;
import app.collection.SmallMap;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Fetches fonts from font providers: cache holds the typefaces fetched, pending the replies
 * waiting for a fetch under way (changed only under lock), executor runs the fetches.
 */
public final class FontLoader {
    public static final BoundedCache cache = new BoundedCache(16);
    /**
     * Core size 0, maximum 1 and an unbounded queue mean the pool never grows past one thread.
     * Extra tasks wait in the deque, and the idle thread ends after ten seconds.
     */
    public static final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(0, 1, 10000, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<>());
    public static final Object lock = new Object();
    public static final SmallMap pending = new SmallMap();

    /** Fetches the font of query and builds its typeface in style, caching it under cacheId. */
    public static FontResult load(String cacheId, Context context, FontQuery query, int style) {
        Typeface cached = (Typeface) cache.lookup(cacheId);
        if (cached != null) {
            return new FontResult(cached, 0);
        }
        FontsContractCompat.FontFamilyResult family;
        try {
            // The null argument is the cancellation signal. A provider package that cannot be
            // found raises NameNotFoundException, which becomes code -1.
            family = FontsContractCompat.fetchFonts(context, null, query.request);
        } catch (PackageManager.NameNotFoundException e) {
            return new FontResult(null, -1);
        }
        if (family.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            return new FontResult(null, -3);
        }
        // A successful status with no fonts counts as not found (code 1), which is kept separate
        // from a load error.
        if (family.getFonts() == null || family.getFonts().length == 0) {
            return new FontResult(null, 1);
        }
        Typeface typeface = FontsContractCompat.buildTypeface(context, null, family.getFonts());
        if (typeface == null) {
            return new FontResult(null, -3);
        }
        // The cached typeface already carries this style, so a later call with the same cacheId
        // gets it back whatever style that call asks for.
        typeface = Typeface.create(typeface, style);
        cache.store(cacheId, typeface);
        return new FontResult(typeface, 0);
    }
}
