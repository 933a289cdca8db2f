/* Stand-in for the marketing SDK's TextAnnouncementCard (com.braze, not served by a registry): a content card. */
package com.braze.models.cards;

public class TextAnnouncementCard extends Card {
    public TextAnnouncementCard(String id, String url) {
        super(id, url);
    }
}
