/*
 * Keeps only the array pool it was given, fixed at construction.
 */
package decoder;

import pool.ArrayPool;

/** Encodes bitmaps. */
public class BitmapEncoderFactory {
    public final ArrayPool arrayPool;

    public BitmapEncoderFactory(ArrayPool arrayPool) {
        this.arrayPool = arrayPool;
    }
}
