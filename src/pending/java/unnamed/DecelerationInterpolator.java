/*
 * Motion interpolator for constant deceleration: given elapsed time it returns a position and
 * writes the current velocity into the layout's u, which getProgress reads back.
 */
package unnamed;

import androidx.constraintlayout.motion.widget.MotionLayout;

public final class DecelerationInterpolator extends MotionInterpolatorBase {
    public float deceleration;
    public final MotionLayout layout;
    public float startVelocity;
    public float startOffset;

    public DecelerationInterpolator(MotionLayout layout) {
        this.layout = layout;
        this.startVelocity = 0.0f;
        this.startOffset = 0.0f;
    }

    @Override // unnamed.MotionInterpolatorBase
    public final float getInterpolation(float f) {
        float velocity = this.startVelocity;
        MotionLayout motionLayout = this.layout;
        if (velocity > 0.0f) {
            float decel = this.deceleration;
            if (velocity / decel < f) {
                f = velocity / decel;
            }
            motionLayout.u = velocity - (decel * f);
            return (velocity * f) - (((decel * f) * f) / 2.0f) + this.startOffset;
        }
        // A zero or negative start velocity is mirrored, with deceleration added instead of
        // subtracted.
        float decel = this.deceleration;
        if ((-velocity) / decel < f) {
            f = (-velocity) / decel;
        }
        motionLayout.u = (decel * f) + velocity;
        return (((decel * f) * f) / 2.0f) + (velocity * f) + this.startOffset;
    }

    @Override // unnamed.MotionInterpolatorBase
    public final float getProgress() {
        return this.layout.u;
    }
}
