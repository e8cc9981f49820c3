/*
 * Keeps owner, value and kind as final fields. get returns the stored CloseableReference typed as
 * Object, so a caller that needs the reference must cast it.
 */
package app.device.support;

import reference.CloseableReference;
import writer.DiskCacheWriter;

/** Writes one image into the disk cache for the writer that queued it. */
public class WriteCallback {
    public final Object owner;
    public final Object value;
    public final int kind;

    public WriteCallback(DiskCacheWriter owner, CloseableReference value, int kind, boolean unused) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    /** As a provider (ActionDispatcher kind 4): the value it holds. */
    public Object get() {
        return value;
    }
}
