/*
 * Immutable pair returned by FontLoader.load and handed to replies. typeface is non-null only when
 * code is 0.
 */
package app.task;

import android.graphics.Typeface;

/** The outcome of a font fetch: the typeface with code 0, or null and why (-1 no provider, 1 not found, -3 load error). */
public class FontResult {
    public final Typeface typeface;
    public final int code;

    public FontResult(Typeface typeface, int code) {
        this.typeface = typeface;
        this.code = code;
    }
}
