/*
 * Holds a view and the callbacks waiting for its size. getSize works out one dimension, trying the
 * layout parameter first, then the measured size, each less padding.
 */
package app.view.target;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

/** Works out the size of a view for the callbacks that wait for it. */
public final class SizeDeterminer {
    public final View view;
    public final ArrayList callbacks = new ArrayList();
    public ViewTreeObserver.OnPreDrawListener preDrawListener;

    public SizeDeterminer(View view) {
        this.view = view;
    }

    /**
     * The layout size less padding, else the measured size less padding; Integer.MIN_VALUE (the
     * original size) for wrap_content once laid out; 0 while the size is not known yet.
     */
    public int getSize(int viewSize, int paramSize, int padding) {
        int adjustedParamSize = paramSize - padding;
        // Example: a layout width of 300 with padding 20 gives 280, whatever the view measured.
        // MATCH_PARENT (-1) minus padding is never positive, so it falls through to the measured
        // size.
        if (adjustedParamSize > 0) {
            return adjustedParamSize;
        }
        int adjustedViewSize = viewSize - padding;
        if (adjustedViewSize > 0) {
            return adjustedViewSize;
        }
        // While a layout request is still pending, wrap_content falls through to 0, because the
        // measured size may still change.
        if (!view.isLayoutRequested() && paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return Integer.MIN_VALUE;
        }
        return 0;
    }
}
