/*
 * A header callback for the platform ImageDecoder that asks for the stored target size, so the
 * image is decoded straight to that size.
 */
package decode;

import android.graphics.ImageDecoder;

import options.DecodeOptions;

/** Sets the wanted size on an image decoder once the image's header is read. */
public class DecoderSetup implements ImageDecoder.OnHeaderDecodedListener {
    public final int width;
    public final int height;
    public final DecodeOptions options;

    public DecoderSetup(int width, int height, DecodeOptions options) {
        this.width = width;
        this.height = height;
        this.options = options;
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        // The size is set only when both sides are positive; a zero or negative width or height
        // leaves the decoder at the image's own size, and options is not read here.
        if (width > 0 && height > 0) {
            decoder.setTargetSize(width, height);
        }
    }
}
