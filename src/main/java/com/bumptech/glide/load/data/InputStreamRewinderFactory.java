/*
 * Holds the array pool that its rewinders borrow buffers from. The pool is fixed at construction.
 */
package com.bumptech.glide.load.data;

import pool.ArrayPool;

/** Makes rewinders of input streams, buffered from arrayPool. */
public class InputStreamRewinderFactory {
    public final ArrayPool arrayPool;

    public InputStreamRewinderFactory(ArrayPool arrayPool) {
        this.arrayPool = arrayPool;
    }
}
