/*
 * Turns CIE XYZ colours into packed opaque ARGB ints: argbFromXyz multiplies by the XYZ_TO_SRGB
 * matrix to get linear channels, and delinearized gamma-encodes and clamps each one.
 */
package unnamed;

/**
 * Colour space conversions to opaque sRGB.
 */
public final class ColorConversions {
    /** Rows map X, Y and Z (0..100 scale) to linear sRGB; the inverse of ColorSpace.SRGB_TO_XYZ. */
    private static final double[][] XYZ_TO_SRGB = {
            {3.2413774792388685, -1.5376652402851851, -0.49885366846268053},
            {-0.9691452513005321, 1.8758853451067872, 0.04156585616912061},
            {0.05562093689691305, -0.20395524564742123, 1.0571799111220335},
    };

    private ColorConversions() {
    }

    /** The opaque ARGB colour of X, Y, Z (white is 95.047, 100, 108.883). */
    public static int argbFromXyz(float x, float y, float z) {
        // For the white point each channel's linear sum comes to about 100, so the result is
        // 0xFFFFFFFF.
        int r = delinearized(XYZ_TO_SRGB[0][0] * x + XYZ_TO_SRGB[0][1] * y + XYZ_TO_SRGB[0][2] * z);
        int g = delinearized(XYZ_TO_SRGB[1][0] * x + XYZ_TO_SRGB[1][1] * y + XYZ_TO_SRGB[1][2] * z);
        int b = delinearized(XYZ_TO_SRGB[2][0] * x + XYZ_TO_SRGB[2][1] * y + XYZ_TO_SRGB[2][2] * z);
        // Shifts bind tighter than |, so each channel lands in its own byte; clamping keeps every
        // channel within 0..255, so none spills into its neighbour.
        return 0xFF000000 | r << 16 | g << 8 | b;
    }

    /** A linear channel on the 0..100 scale as a gamma-encoded 0..255 channel. */
    private static int delinearized(double linear) {
        double normalized = linear / 100.0;
        // Below the threshold the curve is linear, above it a 1/2.4 power: linear 100 normalizes
        // to 1.0 and encodes to 1.0, which gives 255.
        double encoded = normalized <= 0.0031308 ? normalized * 12.92 : 1.055 * Math.pow(normalized, 1.0 / 2.4) - 0.055;
        // Out-of-gamut values clamp: a negative linear channel takes the linear branch, goes
        // negative and ends as 0.
        return (int) Math.max(0, Math.min(255, Math.round(encoded * 255.0)));
    }
}
