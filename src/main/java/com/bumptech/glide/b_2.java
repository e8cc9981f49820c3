package com.bumptech.glide;

import pool.ArrayPool;
import pool.BitmapPool;

/** The image loader: its bitmap pool (a), its context (c) and its array pool (d). */
public class b_2 {
    public final BitmapPool a;
    public final e_2 c;
    public final ArrayPool d;

    public b_2(BitmapPool a, e_2 c, ArrayPool d) {
        this.a = a;
        this.c = c;
        this.d = d;
    }
}
