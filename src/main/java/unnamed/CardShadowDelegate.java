/*
 * Subclasses decide how the shadow padding reaches the card; the background and card fields are
 * assigned from outside.
 */
package unnamed;

import androidx.cardview.widget.CardView;

/**
 * A card view, its rounded background and how the shadow padding is applied to it.
 */
public abstract class CardShadowDelegate {
    public RoundRectBackground background;
    public CardView cardView;

    public abstract void setShadowPadding(int left, int top, int right, int bottom);
}
