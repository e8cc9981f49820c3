/*
 * Holds a bitmap pool, two transcoding helpers of different types and an integer kind, all fixed
 * at construction; it does no transcoding itself, so callers read these fields to do the work.
 */
package convert;

import pool.BitmapPool;
import resource.PoolFactory;
import transcode.ResourceTranscodeFactory;

/** Transcodes drawables into bytes: bitmaps through bitmapTranscoder, animations through animationTranscoder. */
public class ResourceConverter {
    public final BitmapPool bitmapPool;
    public final ResourceTranscodeFactory bitmapTranscoder;
    public final PoolFactory animationTranscoder;
    public final int kind;

    public ResourceConverter(BitmapPool bitmapPool, ResourceTranscodeFactory bitmapTranscoder, PoolFactory animationTranscoder, int kind) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.animationTranscoder = animationTranscoder;
        this.kind = kind;
    }
}
