/* Stand-in for the marketing SDK's CaptionedImageCardView (com.braze, not served by a registry). */
package com.braze.ui.widget;

import android.content.Context;
import android.view.View;

import com.braze.models.cards.CaptionedImageCard;

public class CaptionedImageCardView extends BaseCardView {
    public CaptionedImageCardView(Context context) {
        super(context);
    }

    /** The card's click listener: opens the card shown in this view. */
    public static void i(CaptionedImageCardView view, CaptionedImageCard card, View clicked) {
        view.handleCardClick(card);
    }
}
