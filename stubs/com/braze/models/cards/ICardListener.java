/*
 * Stand-in for the marketing/in-app messaging SDK (com.braze, not served by a registry): the
 * listener of a content card, told to refresh the card's view. The called member only.
 */
package com.braze.models.cards;

public interface ICardListener {
    void refreshFeedCard();
}
