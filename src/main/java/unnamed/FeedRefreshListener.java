/*
 * A single callback that asks the implementer to redraw its feed card.
 */
package unnamed;

/**
 * Told to refresh the feed card it shows.
 */
public interface FeedRefreshListener {
    void refreshFeedCard();
}
