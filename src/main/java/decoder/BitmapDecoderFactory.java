/*
 * A ResourceDecoder that keeps only a bitmap pool and an untyped initializer, both fixed at
 * construction.
 */
package decoder;

import pipeline.ResourceDecoder;
import pool.BitmapPool;

/** Decodes video frames into bitmaps; initializer opens the data source. */
public class BitmapDecoderFactory implements ResourceDecoder {
    public final BitmapPool bitmapPool;
    public final Object initializer;

    public BitmapDecoderFactory(BitmapPool bitmapPool, Object initializer) {
        this.bitmapPool = bitmapPool;
        this.initializer = initializer;
    }
}
