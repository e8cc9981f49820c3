/*
 * Static helper that passes the overlap-anchor flag to the popup unchanged.
 */
package compat;

import popup.PopupHolder;

/** Popup overlap anchor of API 23. */
public final class PopupCompatApi23 {
    public static void setOverlapAnchor(PopupHolder popup, boolean overlapAnchor) {
        popup.setOverlapAnchor(overlapAnchor);
    }
}
