/*
 * Static pass-through that sets one tint colour on a drawable.
 */
package tint;

import android.graphics.drawable.Drawable;

/** Drawable tinting. */
public final class DrawableTintHelper {
    public static void setTint(Drawable drawable, int tint) {
        drawable.setTint(tint);
    }
}
