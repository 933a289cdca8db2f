/* Stand-in for the marketing SDK's CaptionedImageCard (com.braze, not served by a registry): a content card. */
package com.braze.models.cards;

public class CaptionedImageCard extends Card {
    public CaptionedImageCard(String id, String url) {
        super(id, url);
    }
}
