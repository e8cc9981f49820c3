/*
 * Bundles a context, the header parsers and two pools, all fixed at construction; StreamGifDecoder
 * holds one of these to decode through.
 */
package gif;

import android.content.Context;
import java.util.ArrayList;
import pool.ArrayPool;
import pool.BitmapPool;

/** Decodes ByteBuffer data into animated drawables. */
public class GifDecoder {
    public final Context context;
    public final ArrayList parsers;
    public final BitmapPool bitmapPool;
    public final ArrayPool arrayPool;

    public GifDecoder(Context context, ArrayList parsers, BitmapPool bitmapPool, ArrayPool arrayPool) {
        this.context = context;
        this.parsers = parsers;
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
    }
}
