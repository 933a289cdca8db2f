/*
 * Stand-in for the marketing SDK's news-feed update event (com.braze, not served by a registry):
 * the feed's cards after an update.
 */
package com.braze.events;

import com.braze.models.cards.Card;

import java.util.ArrayList;
import java.util.List;

public final class FeedUpdatedEvent {
    private final List<Card> feedCards;

    public FeedUpdatedEvent(List<Card> feedCards) {
        this.feedCards = new ArrayList<>(feedCards);
    }

    public List<Card> getFeedCards() {
        return feedCards;
    }
}
