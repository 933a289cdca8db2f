/*
 * Elevation animator for a floating action button whose minimum value is always zero.
 */
package unnamed;

public final class ZeroAnimatable extends ElevationAnimator {
    @Override
    public final float getMinValue() {
        return 0F;
    }

    public ZeroAnimatable(FloatingActionButtonLollipop button) {
        super(button);
    }
}
