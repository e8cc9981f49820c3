/*
 * Keeps only the bitmap pool it is given, fixed at construction.
 */
package gif;

import pool.BitmapPool;

/** Decodes frames of an animation into bitmaps. */
public class FrameBitmapDecoder {
    public final BitmapPool bitmapPool;

    public FrameBitmapDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }
}
