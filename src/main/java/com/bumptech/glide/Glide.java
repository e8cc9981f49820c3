/*
 * Immutable holder of the loader's bitmap pool, context and array pool, all passed in at
 * construction.
 */
package com.bumptech.glide;

import pool.ArrayPool;
import pool.BitmapPool;

/** The image loader: its bitmap pool, its context and its array pool. */
public class Glide {
    public final BitmapPool bitmapPool;
    public final GlideContext glideContext;
    public final ArrayPool arrayPool;

    public Glide(BitmapPool bitmapPool, GlideContext glideContext, ArrayPool arrayPool) {
        this.bitmapPool = bitmapPool;
        this.glideContext = glideContext;
        this.arrayPool = arrayPool;
    }
}
