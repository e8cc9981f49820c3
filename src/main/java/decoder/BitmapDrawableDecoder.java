/*
 * One ResourceDecoder with two constructors: the three-argument form keeps a source, kind and pool
 * and has no Resources, while the Resources form sets kind to 0 and pool to null.
 */
package decoder;

import android.content.res.Resources;
import pipeline.ResourceDecoder;

/** Decodes bitmaps from a stream (with a DecoderSet), wraps decoded bitmaps as drawables (with Resources), or decodes drawables of a uri into bitmaps (with an AssetUriLoader). */
public class BitmapDrawableDecoder implements ResourceDecoder {
    public final Object source;
    public final int kind;
    public final Object pool;
    public final Resources resources;

    public BitmapDrawableDecoder(Object source, int kind, Object pool) {
        this.source = source;
        this.kind = kind;
        this.pool = pool;
        // A null here marks the source, kind and pool form.
        this.resources = null;
    }

    public BitmapDrawableDecoder(Resources resources, Object source) {
        this.source = source;
        this.kind = 0;
        this.pool = null;
        this.resources = resources;
    }
}
