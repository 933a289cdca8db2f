/*
 * Subclasses decide what a dismissal does; the reason is an int such as DismissReason.AUTO.
 */
package unnamed;

/**
 * A dismiss callback that takes the reason of the dismissal.
 */
public abstract class DismissCallbackImpl implements DismissCallback {
    public abstract void dismiss(int reason);
}
