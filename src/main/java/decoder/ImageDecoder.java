/*
 * A ResourceDecoder keeping a DecoderSet and an integer kind; it shares its simple name with the
 * platform ImageDecoder.
 */
package decoder;

import pipeline.ResourceDecoder;

/** Decodes ByteBuffer (kind 0) or ParcelFileDescriptor (kind 1) data into bitmaps with decoderSet. */
public class ImageDecoder implements ResourceDecoder {
    public final DecoderSet decoderSet;
    public final int kind;

    public ImageDecoder(DecoderSet decoderSet, int kind) {
        this.decoderSet = decoderSet;
        this.kind = kind;
    }
}
