package com.bumptech.glide.load.data;

/** Makes rewinders of ByteBuffer (kind 2) or ParcelFileDescriptor (kind 1) data. */
public class h {
    public final int kind;

    public h(int kind) {
        this.kind = kind;
    }
}
