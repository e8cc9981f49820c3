/*
 * A ResourceDecoder whose only state is an integer kind, fixed at construction.
 */
package decoder;

import pipeline.ResourceDecoder;

/** Decodes InputStream (kind 1) or ByteBuffer (kind 0) data into bitmaps with the platform ImageDecoder. */
public class FrameDecoder implements ResourceDecoder {
    public final int kind;

    public FrameDecoder(int kind) {
        this.kind = kind;
    }
}
