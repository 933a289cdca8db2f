/*
 * Runnable that applies a view change later, in one of two modes chosen by the constructor. For a
 * BottomAppBar it sets an ActionMenuView's horizontal translation to the result of bar.F. For a
 * BottomSheetBehavior it either reposts itself onto the view while the SettleAnimator held in
 * behavior.G is running, or calls behavior.D with the stored value.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.WeakHashMap;

public final class DeferredViewAction implements Runnable {

    public final int kind;
    public final Object target;
    public int value;
    public final View view;
    public boolean active;

    public DeferredViewAction(
        BottomAppBar target, ActionMenuView view, int value, boolean active) {
        this.kind = 0;
        this.target = target;
        this.view = view;
        this.value = value;
        this.active = active;
    }

    /**
     * active is not set here. The bottom-sheet path resets it to false after every run, whether or
     * not it reposted.
     */
    public DeferredViewAction(BottomSheetBehavior target, View view, int value) {
        this.kind = 1;
        this.target = target;
        this.view = view;
        this.value = value;
    }

    @Override
    public final void run() {
        View view = this.view;
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                int value = this.value;
                boolean active = this.active;
                BottomAppBar bar = (BottomAppBar) target;
                ActionMenuView menuView = (ActionMenuView) view;
                menuView.setTranslationX(bar.F(menuView, value, active));
                return;
            }
            default: {
                BottomSheetBehavior behavior = (BottomSheetBehavior) target;
                SettleAnimator animator = behavior.G;
                if (animator != null && animator.isRunning()) {
                    WeakHashMap animators = ViewCompatRegistry.animatorMap;
                    // Reposting this same runnable retries the step on a later pass and keeps
                    // doing so until the animator stops. The stored value is therefore applied
                    // only when no settling animation is running.
                    ViewCompatHelper.postSafely(view, this);
                } else {
                    behavior.D(this.value);
                }

                this.active = false;
                return;
            }
        }
    }
}
