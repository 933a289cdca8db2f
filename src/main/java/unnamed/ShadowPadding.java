/*
 * Computes card shadow padding. Horizontal padding is the shadow size and vertical padding is 1.5
 * times it, each plus a corner allowance when asked.
 */
package unnamed;

/**
 * The padding a card shadow of a size needs, with or without room for the rounded corners.
 */
public final class ShadowPadding {
    private static final double COS_45 = Math.cos(Math.toRadians(45));
    private static final float SHADOW_MULTIPLIER = 1.5f;

    private ShadowPadding() {
    }

    public static float horizontal(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            // The allowance is (1 - cos 45°), about 0.293, of the radius: a shadow of 4 with a
            // radius of 10 gives about 6.93.
            return (float) (maxShadowSize + (1 - COS_45) * cornerRadius);
        }
        return maxShadowSize;
    }

    public static float vertical(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (maxShadowSize * SHADOW_MULTIPLIER + (1 - COS_45) * cornerRadius);
        }
        // A shadow of 4 gives 6 without corners, or about 8.93 with a radius of 10.
        return maxShadowSize * SHADOW_MULTIPLIER;
    }
}
