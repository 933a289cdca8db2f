/*
 * A Drawable base whose subclasses draw the card shape and keep their bounds in step with these
 * settings.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A rounded-rectangle card background: its corner radius, its elevation padding and whether that
 * padding is inset for compat padding and for the corners.
 */
public abstract class RoundRectBackground extends Drawable {
    public float radius;
    public float padding;
    public boolean insetForPadding;
    public boolean insetForRadius;

    // recomputes the drawn bounds, from the given bounds or, with null, from the current ones
    public abstract void updateBounds(Rect bounds);
}
