/*
 * Bundles the header parsers, display metrics, bitmap pool and array pool that decoders share, all
 * fixed at construction.
 */
package decoder;

import android.util.DisplayMetrics;
import java.util.ArrayList;
import pool.ArrayPool;
import pool.BitmapPool;

/** Decodes bitmaps with the header parsers, display metrics and pools given. */
public class DecoderSet {
    /**
     * This is a raw ArrayList, so the element type is unchecked, and the list passed in is stored
     * as is rather than copied.
     */
    public final ArrayList parsers;
    public final DisplayMetrics displayMetrics;
    public final BitmapPool bitmapPool;
    public final ArrayPool arrayPool;

    public DecoderSet(ArrayList parsers, DisplayMetrics displayMetrics, BitmapPool bitmapPool, ArrayPool arrayPool) {
        this.parsers = parsers;
        this.displayMetrics = displayMetrics;
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
    }
}
