/*
 * A plain holder with two mutable fields, both null until assigned.
 */
package unnamed;

/** The two listeners attached to a row's swipe layout, kept in its tag so a rebind can move them to the new position. */
public final class SwipeListenerTag {
    public SwipePositionListener swipeListener;
    public LayoutPositionListener layoutListener;
}
