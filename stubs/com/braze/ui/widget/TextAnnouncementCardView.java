/* Stand-in for the marketing SDK's TextAnnouncementCardView (com.braze, not served by a registry). */
package com.braze.ui.widget;

import android.content.Context;
import android.view.View;

import com.braze.models.cards.TextAnnouncementCard;

public class TextAnnouncementCardView extends BaseCardView {
    public TextAnnouncementCardView(Context context) {
        super(context);
    }

    /** The card's click listener: opens the card shown in this view. */
    public static void i(TextAnnouncementCardView view, TextAnnouncementCard card, View clicked) {
        view.handleCardClick(card);
    }
}
