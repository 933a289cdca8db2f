/*
 * Mutable slot, one per owner, for the animator now running, null when none.
 */
package unnamed;

/**
 * Holds the animator that currently runs for its owner, or null.
 */
public final class AnimatorHolder {
    public Object currentAnimator;
}
