/*
 * Stand-in for the marketing SDK's content card (com.braze, not served by a registry): an id, the
 * address it opens, and whether the user clicked it.
 */
package com.braze.models.cards;

public class Card {
    public final String id;
    public final String url;
    private boolean clicked;

    public Card(String id, String url) {
        this.id = id;
        this.url = url;
    }

    /** Records the click; true when this is the card's first click. */
    public boolean logClick() {
        boolean first = !clicked;
        clicked = true;
        return first;
    }

    public boolean isClicked() {
        return clicked;
    }
}
