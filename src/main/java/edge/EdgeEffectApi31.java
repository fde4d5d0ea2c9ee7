/*
 * Static forwards to EdgeEffect's stretch methods, getDistance and onPullDistance, which exist
 * only from API 31; callers check the SDK level first.
 */
package edge;

import android.widget.EdgeEffect;

/**
 * The stretch calls that EdgeEffect has from API 31.
 */
public final class EdgeEffectApi31 {

    private EdgeEffectApi31() {
    }

    public static float getDistance(EdgeEffect edgeEffect) {
        return edgeEffect.getDistance();
    }

    public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        return edgeEffect.onPullDistance(deltaDistance, displacement);
    }
}
