/*
 * Plain holder whose untyped fields are assigned directly. Nothing here checks their types, so
 * readers cast what they expect.
 */
package cache;

/** The parts a loader is made of: executors, listeners and the pool of loaders. */
public class DiskCacheWriter {
    public Object sourceDecoder;
    public Object memoryDecoder;
    public Object resultDecoder;
    public Object memoryDecoderB;
    public Object resultDecoderB;
    public Object fallbackDecoder;
    public Object weigher;
}
