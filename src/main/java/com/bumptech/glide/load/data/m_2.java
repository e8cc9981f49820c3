package com.bumptech.glide.load.data;

import pool.ArrayPool;

/** Makes rewinders of input streams, buffered from arrayPool. */
public class m_2 {
    public final ArrayPool arrayPool;

    public m_2(ArrayPool arrayPool) {
        this.arrayPool = arrayPool;
    }
}
