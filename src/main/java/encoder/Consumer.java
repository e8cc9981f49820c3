/*
 * It consumes nothing itself: it keeps a bitmap pool, a BitmapEncoderFactory, an int kind and a
 * flag, all fixed at construction.
 */
package encoder;

import decoder.BitmapEncoderFactory;
import pool.BitmapPool;

/** Encodes bitmap drawables through bitmapEncoder. */
public class Consumer {
    public final BitmapPool bitmapPool;
    public final BitmapEncoderFactory bitmapEncoder;
    public final int kind;
    public final boolean flag;

    public Consumer(BitmapPool bitmapPool, BitmapEncoderFactory bitmapEncoder, int kind, boolean flag) {
        this.bitmapPool = bitmapPool;
        this.bitmapEncoder = bitmapEncoder;
        this.kind = kind;
        this.flag = flag;
    }
}
