/*
 * Plain mutable state; the fields start as null and false until set.
 */
package unnamed;

import android.view.ViewPropertyAnimator;

/**
 * The running top animator of an action-bar overlay and whether it runs for a fling.
 */
public final class TopAnimatorOwner {
    public ViewPropertyAnimator currentTopAnimator;
    public boolean animatingForFling;
}
