/*
 * These settings are mutable; dither and filterBitmap are ints so they can hold -1, and
 * colorFilterSet tells an unset filter from one set to null.
 */
package drawee;

import android.graphics.ColorFilter;

/** Properties to apply to a drawable; -1 leaves alpha, dither or filterBitmap unchanged. */
public class DrawableProperties {
    public int alpha = -1;
    public boolean colorFilterSet;
    public ColorFilter colorFilter;
    public int dither = -1;
    public int filterBitmap = -1;
}
