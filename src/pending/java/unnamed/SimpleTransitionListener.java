/*
 * An abstract adapter that gives these four transition callbacks empty bodies, so subclasses
 * override only the ones they need.
 */
package unnamed;

import androidx.transition.Transition;

public abstract class SimpleTransitionListener implements TransitionCallbacks {
    @Override
    public void onTransitionCancel() {
    }

    @Override
    public void onTransitionPause() {
    }

    @Override
    public void onTransitionResume() {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }
}
