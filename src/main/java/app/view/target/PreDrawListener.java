/*
 * On each pre-draw pass, measures the view of a weakly held size determiner. Once both dimensions
 * are usable, it notifies the waiting size callbacks, then unregisters itself and clears them so
 * they fire only once.
 */
package app.view.target;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    /**
     * Held weakly so a registered listener does not keep the determiner and its view alive; once
     * the reference is cleared, onPreDraw does nothing.
     */
    public final WeakReference sizeDeterminerRef;

    public PreDrawListener(SizeDeterminer sizeDeterminer) {
        this.sizeDeterminerRef = new WeakReference(sizeDeterminer);
    }

    @Override
    public final boolean onPreDraw() {
        boolean loggable = Log.isLoggable("ViewTarget", 2);
        if (loggable) {
            Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
        }

        SizeDeterminer target = (SizeDeterminer) this.sizeDeterminerRef.get();
        if (target == null) {
            // Every path returns true, so drawing is never cancelled.
            return true;
        }

        ArrayList cbs = target.callbacks;
        boolean isEmpty = cbs.isEmpty();
        if (!isEmpty) {
            View view = target.view;

            int paddingL = view.getPaddingLeft();
            int paddingR = view.getPaddingRight();
            int paddingLR = paddingL + paddingR;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Missing layout params count as 0 for the requested dimension, and the summed
            // horizontal padding is passed along with it.
            int lpW = 0;
            if (lp != null) {
                lpW = lp.width;
            }
            int width = target.getSize(view.getWidth(), lpW, paddingLR);

            int paddingT = view.getPaddingTop();
            int paddingB = view.getPaddingBottom();
            int paddingTB = paddingT + paddingB;
            ViewGroup.LayoutParams lp2 = view.getLayoutParams();
            int lp2H = 0;
            if (lp2 != null) {
                lp2H = lp2.height;
            }
            int height = target.getSize(view.getHeight(), lp2H, paddingTB);

            // Callbacks fire only when both sizes are positive or Integer.MIN_VALUE; for example,
            // width 300 with height 0 leaves them waiting for a later pass.
            if (width > 0 || width == Integer.MIN_VALUE) {
                if (height > 0 || height == Integer.MIN_VALUE) {
                    // Iterates over a copy, so a callback that adds itself to or removes itself
                    // from the list does not break the loop.
                    ArrayList snapshot = new ArrayList(cbs);
                    Iterator iterator = snapshot.iterator();
                    while (iterator.hasNext()) {
                        SizeCallback sizeCallback = (SizeCallback) iterator.next();
                        sizeCallback.onSizeReady(width, height);
                    }

                    // Removal is attempted only on a live observer, but the field and the callback
                    // list are cleared either way.
                    ViewTreeObserver vto = view.getViewTreeObserver();
                    boolean alive = vto.isAlive();
                    if (alive) {
                        ViewTreeObserver.OnPreDrawListener listener = target.preDrawListener;
                        vto.removeOnPreDrawListener(listener);
                    }

                    target.preDrawListener = null;
                    cbs.clear();
                }
            }
        }
        return true;
    }
}
