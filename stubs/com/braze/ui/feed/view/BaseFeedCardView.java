/*
 * Stand-in for the marketing/in-app messaging SDK (com.braze, not served by a registry): the view
 * of one content card in the news feed. The called member only: h redraws the card.
 */
package com.braze.ui.feed.view;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseFeedCardView extends FrameLayout {
    public BaseFeedCardView(Context context) {
        super(context);
    }

    /** Redraws the card with its current state. */
    public static void h(BaseFeedCardView view) {
        view.invalidate();
    }
}
