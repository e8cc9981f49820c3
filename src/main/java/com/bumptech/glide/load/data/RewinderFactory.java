/*
 * Stores only the kind that picks the data type, fixed at construction.
 */
package com.bumptech.glide.load.data;

/** Makes rewinders of ByteBuffer (kind 2) or ParcelFileDescriptor (kind 1) data. */
public class RewinderFactory {
    public final int kind;

    public RewinderFactory(int kind) {
        this.kind = kind;
    }
}
