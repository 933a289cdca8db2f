/*
 * Stand-in for the marketing SDK's content card list adapter (com.braze, not served by a
 * registry): one card view per card; a posted refresh redraws one row.
 */
package com.braze.ui.contentcards.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.braze.models.cards.Card;
import com.braze.ui.widget.BaseCardView;

import java.util.ArrayList;
import java.util.List;

public class ContentCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Card> cards = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new BaseCardView(parent.getContext())) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Card card = cards.get(position);
        BaseCardView view = (BaseCardView) holder.itemView;
        view.setOnClickListener(v -> view.handleCardClick(card));
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    /** The posted refresh of one row. */
    public static void f(int position, ContentCardAdapter adapter) {
        adapter.notifyItemChanged(position);
    }
}
