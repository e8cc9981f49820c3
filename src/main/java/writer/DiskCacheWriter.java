/*
 * Holds an untyped disk cache handle and an untyped callbacks object as public fields.
 */
package writer;

/** Writes images to the disk cache; callbacks is told when a write ends. */
public class DiskCacheWriter {
    public Object diskCache;
    public Object callbacks;
}
