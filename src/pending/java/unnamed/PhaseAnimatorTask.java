/*
 * Chart job that, when run, starts an animator driving a phase property from 0 to 1. The task
 * registers itself as both update listener and lifecycle listener. Subclasses supply
 * onPhaseUpdate, which runs when the animation ends or is cancelled, and any
 * IllegalArgumentException it throws is swallowed.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

public abstract class PhaseAnimatorTask extends ChartJob implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
	public float startPhase = 0.0F;
	public float endPhase = 0.0F;
	public final ObjectAnimator phaseAnimator = ObjectAnimator.ofFloat(this, "phase", 0.0F, 1.0F);

	public PhaseAnimatorTask() {
		super(null, 0.0F, 0.0F, null, null);
		// With zero duration the animation completes immediately after it starts.
		this.phaseAnimator.setDuration(0L);
		this.phaseAnimator.addUpdateListener(this);
		this.phaseAnimator.addListener(this);
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

	public abstract void onPhaseUpdate();

	@Override
	public void onAnimationEnd(Animator animation) {
		try {
			this.onPhaseUpdate();
		} catch (IllegalArgumentException e) {
		}
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		try {
			this.onPhaseUpdate();
		} catch (IllegalArgumentException e) {
		}
	}

	@Override
	public final void run() {
		this.phaseAnimator.start();
	}
}
