/*
 * Sorts accessibility wrappers by their on-screen bounds in reading order, with the horizontal
 * direction selectable. Two Rect fields are reused as scratch space on every compare instead of
 * allocating new ones.
 */
package unnamed;

import android.graphics.Rect;

import java.util.Comparator;

public final class RectOrderComparator implements Comparator {
    public final Rect firstBounds;
    public final Rect secondBounds;
    public final boolean reverseHorizontal;
    public final ByteArrayReader layoutHelper;

    public RectOrderComparator(boolean reverseHorizontal, ByteArrayReader layoutHelper) {
        // Every compare overwrites these Rects, so calls to one instance must not overlap.
        this.firstBounds = new Rect();
        this.secondBounds = new Rect();
        this.reverseHorizontal = reverseHorizontal;
        this.layoutHelper = layoutHelper;
    }

    // Orders by top, left, bottom, then right; the horizontal order flips when reverseHorizontal is set.
    @Override
    public final int compare(Object o, Object o2) {
        final Rect first = this.firstBounds;
        final Rect second = this.secondBounds;
        this.layoutHelper.getClass();

        final AccessibilityInfoWrapper wrapper = (AccessibilityInfoWrapper) o;
        wrapper.getBounds(first);
        final AccessibilityInfoWrapper wrapper2 = (AccessibilityInfoWrapper) o2;
        wrapper2.getBounds(second);

        // Top decides first whatever the direction: a top of 10 sorts before a top of 20.
        if (first.top < second.top) {
            return -1;
        } else if (first.top > second.top) {
            return 1;
        } else if (first.left < second.left) {
            // When reverseHorizontal is set, a left of 50 sorts before a left of 0, so items
            // further right come first.
            return this.reverseHorizontal ? 1 : -1;
        } else if (first.left > second.left) {
            return !this.reverseHorizontal ? 1 : -1;
        } else if (first.bottom < second.bottom) {
            // With equal tops and lefts, the box with the smaller bottom comes first, in either
            // direction.
            return -1;
        } else if (first.bottom > second.bottom) {
            return 1;
        } else if (first.right < second.right) {
            return this.reverseHorizontal ? 1 : -1;
        } else if (first.right > second.right) {
            return !this.reverseHorizontal ? 1 : -1;
        } else {
            // Only identical bounds compare as equal.
            return 0;
        }
    }
}
