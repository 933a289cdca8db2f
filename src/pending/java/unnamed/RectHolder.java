/*
 * Returns its rectangle under one of two policies fixed by mode. Mode 0 returns the stored Rect as
 * is, even when it is null or empty. Any other mode returns null for a null or empty Rect, so
 * callers only get a rectangle with area.
 */
package unnamed;

import android.graphics.Rect;

public final class RectHolder extends ni {

    public final Rect rect;

    public final int mode;

    public RectHolder(int mode, Rect rect) {
        super();
        this.mode = mode;
        this.rect = rect;
    }

    @Override
    public final Rect getRect() {
        switch (this.mode) {
            case 0:
                return this.rect;
            default:
                Rect bounds = this.rect;
                if (bounds == null || bounds.isEmpty()) {
                    return null;
                }
                return bounds;
        }
    }
}
