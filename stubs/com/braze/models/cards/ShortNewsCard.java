/* Stand-in for the marketing SDK's ShortNewsCard (com.braze, not served by a registry): a content card. */
package com.braze.models.cards;

public class ShortNewsCard extends Card {
    public ShortNewsCard(String id, String url) {
        super(id, url);
    }
}
