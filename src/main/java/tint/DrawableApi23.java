/*
 * Static pass-throughs to Drawable's layout-direction methods; setLayoutDirection returns whether
 * the change caused a visible difference.
 */
package tint;

import android.graphics.drawable.Drawable;

/** Drawable layout direction of API 23. */
public final class DrawableApi23 {
    public static boolean setLayoutDirection(Drawable drawable, int layoutDirection) {
        return drawable.setLayoutDirection(layoutDirection);
    }

    public static int getLayoutDirection(Drawable drawable) {
        return drawable.getLayoutDirection();
    }
}
