/* Stand-in for the marketing SDK's ImageOnlyCard (com.braze, not served by a registry): a content card. */
package com.braze.models.cards;

public class ImageOnlyCard extends Card {
    public ImageOnlyCard(String id, String url) {
        super(id, url);
    }
}
