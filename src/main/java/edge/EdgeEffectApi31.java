/*
 * Static forwards to EdgeEffect methods added in API 31; pull returns the distance onPullDistance
 * consumed, and callers must check the SDK level first.
 */
package edge;

import android.widget.EdgeEffect;

/** Edge-effect pull and distance of API 31. */
public final class EdgeEffectApi31 {
    public static float pull(EdgeEffect edge, float deltaDistance, float displacement) {
        return edge.onPullDistance(deltaDistance, displacement);
    }

    public static float getDistance(EdgeEffect edge) {
        return edge.getDistance();
    }
}
