/*
 * Each scale type is an instance picked by kind, and its computeMatrix scales a child into the
 * parent bounds, then translates it, rounding the offsets to whole pixels. The constants are
 * shared fixed instances, so callers pick one and call computeMatrix for each layout. Most types
 * start from fit, the smaller of the two scales, which fits the whole child inside the bounds.
 */
package drawee;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.bumptech.glide.d_2;

import app.task.FontEntry;
import app.fontres.FontRequest;

/**
 * How a child of childWidth x childHeight is scaled into the parent bounds. computeMatrix gets the
 * focus point (0..1) and the scales parentWidth/childWidth and parentHeight/childHeight.
 */
public final class DrawableState extends d_2 {
    public static final DrawableState FIT_XY = new DrawableState(0);
    public static final DrawableState FIT_START = new DrawableState(1);
    public static final DrawableState FIT_CENTER = new DrawableState(2);
    public static final DrawableState FIT_END = new DrawableState(3);
    public static final DrawableState CENTER = new DrawableState(4);
    public static final DrawableState CENTER_INSIDE = new DrawableState(5);
    public static final DrawableState CENTER_CROP = new DrawableState(6);
    public static final DrawableState FOCUS_CROP = new DrawableState(7);
    public static final DrawableState FIT_BOTTOM_START = new DrawableState(8);

    public final int kind;

    public DrawableState(int kind) {
        super(kind);
        this.kind = kind;
    }

    @Override
    public void computeMatrix(Matrix outMatrix, Rect bounds, int childWidth, int childHeight,
                              float focusX, float focusY, float scaleX, float scaleY) {
        float parentWidth = bounds.width();
        float parentHeight = bounds.height();
        // The smaller ratio makes the whole child fit; for example, a 200x100 child in 100x100
        // bounds gives scaleX 0.5, scaleY 1 and fit 0.5.
        float fit = Math.min(scaleX, scaleY);
        float scale = fit;
        float dx = bounds.left;
        float dy = bounds.top;
        switch (kind) {
            case 0:
                // Each axis is stretched on its own, so the aspect ratio is not kept.
                outMatrix.setScale(scaleX, scaleY);
                outMatrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
                return;
            case 1:
                // This uses the fit scale anchored at the top-left corner of the bounds.
                break;
            case 2:
                // The leftover space is split evenly; in the example above the child becomes
                // 100x50, so dy gains 25.
                dx += (parentWidth - childWidth * fit) * 0.5f;
                dy += (parentHeight - childHeight * fit) * 0.5f;
                break;
            case 3:
                // All the leftover space goes before the child, which pins it to the right and
                // bottom edges.
                dx += parentWidth - childWidth * fit;
                dy += parentHeight - childHeight * fit;
                break;
            case 4:
                // There is no scaling here: the child is centered at its own size and may spill
                // past the bounds.
                outMatrix.setTranslate((int) (dx + (parentWidth - childWidth) * 0.5f + 0.5f),
                        (int) (dy + (parentHeight - childHeight) * 0.5f + 0.5f));
                return;
            case 5:
                // The child is never enlarged: one smaller than the bounds keeps scale 1 and is
                // centered.
                scale = Math.min(fit, 1.0f);
                dx += (parentWidth - childWidth * scale) * 0.5f;
                dy += (parentHeight - childHeight * scale) * 0.5f;
                break;
            case 6:
                // The larger ratio makes the child cover the bounds, and the overflow is centered
                // on the other axis; for example, 200x100 in 100x100 takes scale 1 and dx -50.
                if (scaleY > scaleX) {
                    scale = scaleY;
                    dx += (parentWidth - childWidth * scale) * 0.5f;
                } else {
                    scale = scaleX;
                    dy += (parentHeight - childHeight * scale) * 0.5f;
                }
                break;
            case 7:
                if (scaleY > scaleX) {
                    scale = scaleY;
                    float offset = parentWidth * 0.5f - childWidth * scale * focusX;
                    // The focus point is put at the center, then clamped so no gap shows, with the
                    // offset at most 0 and at least the parent size minus the scaled child. For
                    // example, with parent 100, a child scaled to 200 and focusX 0.9, the offset
                    // is -130 and is clamped to -100.
                    dx += Math.max(Math.min(offset, 0), parentWidth - childWidth * scale);
                } else {
                    scale = scaleX;
                    float offset = parentHeight * 0.5f - childHeight * scale * focusY;
                    dy += Math.max(Math.min(offset, 0), parentHeight - childHeight * scale);
                }
                break;
            default:
                // Kind 8 and any unknown kind use the fit scale, pinned to the bottom while dx
                // keeps the left edge.
                dy += parentHeight - childHeight * fit;
                break;
        }
        outMatrix.setScale(scale, scale);
        // Scaling comes first, then the translation, so the offsets are in parent pixels; adding
        // 0.5 before the int cast rounds non-negative offsets.
        outMatrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
    }

    // A scale type is no typeface implementation: the typeface members of d_2 do nothing here.
    @Override
    public void onReset() {
    }

    @Override
    public void onUpdate() {
    }

    @Override
    public Typeface createFromFontInfo(Context context, FontEntry[] styles, int familyId) {
        return null;
    }

    @Override
    public Typeface createFromFontFamily(Context context, FontRequest request, Resources resources, int style) {
        return null;
    }
}
