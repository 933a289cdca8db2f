/*
 * Holds, for a bottom bar, flags for which sides take system window insets as padding, the last
 * left, right and bottom insets, and two animators. Subclasses supply the cutout and menu
 * positioning steps.
 */
package unnamed;

import android.animation.Animator;

/**
 * A bottom bar's window-inset state: which system insets it pads for, the insets it keeps, its
 * running animators and the layout steps that follow a change.
 */
public abstract class BottomBarInsetState {
    public boolean paddingBottomSystemWindowInsets;
    public boolean paddingLeftSystemWindowInsets;
    public boolean paddingRightSystemWindowInsets;
    public int bottomInset;
    public int leftInset;
    public int rightInset;
    public Animator modeAnimator;
    public Animator menuAnimator;

    public abstract void setCutoutState();

    public abstract void setActionMenuViewPosition();
}
