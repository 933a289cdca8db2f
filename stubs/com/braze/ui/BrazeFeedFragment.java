/*
 * Stand-in for the marketing SDK's news-feed screen (com.braze, not served by a registry): a list
 * of the feed's cards. The called member only: L shows the cards of a feed update.
 */
package com.braze.ui;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.braze.events.FeedUpdatedEvent;
import com.braze.models.cards.Card;

import java.util.ArrayList;
import java.util.List;

public class BrazeFeedFragment extends Fragment {
    /** Cards shown, in feed order. */
    public final List<Card> cards = new ArrayList<>();

    /** Puts the update's cards in the list; an empty feed hides the list. */
    public static void L(ListView listView, FeedUpdatedEvent event, BrazeFeedFragment fragment) {
        fragment.cards.clear();
        fragment.cards.addAll(event.getFeedCards());
        List<String> ids = new ArrayList<>();
        for (Card card : fragment.cards) {
            ids.add(card.id);
        }
        listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_1, ids));
        listView.setVisibility(ids.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
