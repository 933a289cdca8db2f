/*
 * Stand-in for the marketing SDK's content card view (com.braze, not served by a registry): a click
 * on a card records it and opens the card's address, if it has one. b() is one of the SDK's log-message bodies that
 * the app's merged dispatchers call.
 */
package com.braze.ui.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.FrameLayout;

import com.braze.models.cards.Card;

public class BaseCardView extends FrameLayout {
    public BaseCardView(Context context) {
        super(context);
    }

    public static String b() {
        return "b: " + "";
    }

    public void handleCardClick(Card card) {
        card.logClick();
        if (card.url == null || card.url.isEmpty()) {
            return;
        }
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(card.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(open);
        } catch (ActivityNotFoundException e) {
            // No app opens this address; the click stays recorded.
        }
    }
}
