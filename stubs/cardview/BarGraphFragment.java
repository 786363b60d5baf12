package cardview;

// Stand-in for CardView's RoundRectDrawableWithShadow padding rules (package-private in the library).
public final class BarGraphFragment {
    static final double COS_45 = Math.cos(Math.toRadians(45));
    static final float SHADOW_MULTIPLIER = 1.5f;

    public static float calculateHorizontalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (maxShadowSize + (1 - COS_45) * cornerRadius);
        }
        return maxShadowSize;
    }

    public static float calculateVerticalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (maxShadowSize * SHADOW_MULTIPLIER + (1 - COS_45) * cornerRadius);
        }
        return maxShadowSize * SHADOW_MULTIPLIER;
    }
}
