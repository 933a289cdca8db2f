/* Stand-in for the marketing SDK's ShortNewsCardView (com.braze, not served by a registry). */
package com.braze.ui.widget;

import android.content.Context;
import android.view.View;

import com.braze.models.cards.ShortNewsCard;

public class ShortNewsCardView extends BaseCardView {
    public ShortNewsCardView(Context context) {
        super(context);
    }

    /** The card's click listener: opens the card shown in this view. */
    public static void i(ShortNewsCardView view, ShortNewsCard card, View clicked) {
        view.handleCardClick(card);
    }
}
