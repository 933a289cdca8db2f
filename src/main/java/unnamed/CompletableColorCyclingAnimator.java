/*
 * Adds a ValueAnimator, the callback to tell on completion and a completeEndRequested flag that
 * starts false to the colour-cycling state.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.progressindicator.BaseProgressIndicatorSpec;

/**
 * A colour-cycling animation that can be asked to finish at the end of its current cycle.
 */
public final class CompletableColorCyclingAnimator extends ColorCyclingAnimator {
    public final ValueAnimator animator;
    public final CompletionCallback completeCallback;
    public boolean completeEndRequested;

    public CompletableColorCyclingAnimator(BaseProgressIndicatorSpec spec, ValueAnimator animator,
            CompletionCallback completeCallback) {
        super(spec);
        this.animator = animator;
        this.completeCallback = completeCallback;
    }
}
