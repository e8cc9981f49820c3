package com.bumptech.glide;

import pool.ArrayPool;
import pool.BitmapPool;

/** The image loader: its bitmap pool (a), its context (c) and its array pool (d). */
public class Glide {
    public final BitmapPool a;
    public final GlideContext c;
    public final ArrayPool d;

    public Glide(BitmapPool a, GlideContext c, ArrayPool d) {
        this.a = a;
        this.c = c;
        this.d = d;
    }
}
