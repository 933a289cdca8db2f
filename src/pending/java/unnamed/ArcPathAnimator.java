/*
 * Adds a reset and a straight line to a path, both scaled by distance times degrees.
 */
package unnamed;

public final class ArcPathAnimator extends LazyValueDelegates {
    @Override
    public final void applyArc(final PathBuilder path, final float degrees, final float distance) {
        path.reset(0.0f, distance * degrees, 180.0f, 90.0f);
        // sin(90°) is 1 and sin(0°) is 0, so the line ends at (distance * degrees, 0).
        path.lineTo((float)(Math.sin(Math.toRadians(90.0f)) * distance * degrees), (float)(Math.sin(Math.toRadians(0.0f)) * distance * degrees));
    }
}
