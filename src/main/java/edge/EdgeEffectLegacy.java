/*
 * Static forward to EdgeEffect.onPull for platforms before API 31; that call returns nothing.
 */
package edge;

import android.widget.EdgeEffect;

/**
 * The pull call of EdgeEffect before API 31.
 */
public final class EdgeEffectLegacy {

    private EdgeEffectLegacy() {
    }

    public static void onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        edgeEffect.onPull(deltaDistance, displacement);
    }
}
