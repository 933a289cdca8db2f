/*
 * Transition listener that runs its stored action when a transition ends and ignores start, pause,
 * resume and cancel.
 */
package unnamed;

import androidx.transition.Transition;

public final class RunnableTransitionListener implements TransitionEvents {
	public RunnableTransitionListener(PendingAction runnable) {
		this.runnable = runnable;
	}

	@Override
	public final void onTransitionCancel() {
	}

	@Override
	public final void onTransitionStart(Transition transition) {
	}

	@Override
	public final void onTransitionResume() {
	}

	@Override
	public final void onTransitionPause() {
	}

	@Override
	public final void onTransitionEnd(Transition transition) {
		// The action runs on each end event this listener receives.
		this.runnable.run();
	}

	public final Runnable runnable;
}
