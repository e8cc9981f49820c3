/*
 * Forwards drawing, alpha, colour filter and tint list to the single wrapped drawable, so the
 * wrapper paints nothing of its own. setWrappedDrawable records the inner drawable's constant
 * state and copies the current bounds, and onBoundsChange keeps the bounds in step afterwards.
 */
package tint;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** Wraps a drawable so that a tint set on the wrapper reaches it. */
public class WrappedTintDrawable extends Drawable implements TintableDrawable {
    public State state;
    public Drawable drawable;

    /** Nothing to look up on the API levels this app runs on (23 and later). */
    public static void prepare() {
    }

    public State createState() {
        return new State();
    }

    public void setWrappedDrawable(Drawable drawable) {
        this.drawable = drawable;
        if (drawable != null) {
            state.drawableState = drawable.getConstantState();
            // The bounds are copied here because onBoundsChange fires only on later changes;
            // without this, a drawable wrapped after layout would keep its old bounds.
            drawable.setBounds(getBounds());
        }
    }

    @Override
    public void draw(Canvas canvas) {
        drawable.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Bounds can change before any drawable is wrapped, so a null drawable is skipped.
        if (drawable != null) {
            drawable.setBounds(bounds);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public void setTintList(ColorStateList tint) {
        drawable.setTintList(tint);
    }

    @Override
    public int getOpacity() {
        return drawable.getOpacity();
    }

    /** The constant state of the wrapped drawable. */
    public static final class State {
        public Drawable.ConstantState drawableState;
    }
}
