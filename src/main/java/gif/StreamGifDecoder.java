/*
 * Keeps its own parser list and array pool beside the GifDecoder it wraps, which has parsers of
 * its own; all are fixed at construction.
 */
package gif;

import java.util.ArrayList;
import pool.ArrayPool;

/** Decodes InputStream data into animated drawables through byteBufferDecoder. */
public class StreamGifDecoder {
    public final ArrayList parsers;
    public final GifDecoder byteBufferDecoder;
    public final ArrayPool arrayPool;

    public StreamGifDecoder(ArrayList parsers, GifDecoder byteBufferDecoder, ArrayPool arrayPool) {
        this.parsers = parsers;
        this.byteBufferDecoder = byteBufferDecoder;
        this.arrayPool = arrayPool;
    }
}
