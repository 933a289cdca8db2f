/* Stand-in for the marketing SDK's ImageOnlyCardView (com.braze, not served by a registry). */
package com.braze.ui.widget;

import android.content.Context;
import android.view.View;

import com.braze.models.cards.ImageOnlyCard;

public class ImageOnlyCardView extends BaseCardView {
    public ImageOnlyCardView(Context context) {
        super(context);
    }

    /** The card's click listener: opens the card shown in this view. */
    public static void i(ImageOnlyCardView view, ImageOnlyCard card, View clicked) {
        view.handleCardClick(card);
    }
}
