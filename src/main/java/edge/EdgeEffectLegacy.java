/*
 * Forwards to the older two-argument onPull, which returns nothing, so no consumed distance comes
 * back.
 */
package edge;

import android.widget.EdgeEffect;

/** Edge-effect pull before API 31. */
public final class EdgeEffectLegacy {
    public static void pull(EdgeEffect edge, float deltaDistance, float displacement) {
        edge.onPull(deltaDistance, displacement);
    }
}
