/*
 * Sends a click on a pen row to the holder's settings or info callback.
 */
package unnamed;

import android.view.View;

/**
 * Click on one of a pen row's three buttons: 0 opens the pen's settings, any other index its
 * info (scan help).
 */
public final class ActionClickListener2 implements View.OnClickListener {
    public final PenItemViewHolder holder;
    public final Object item;
    public final int index;

    public ActionClickListener2(PenItemViewHolder holder, Object item, int index) {
        this.holder = holder;
        this.item = item;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Both callbacks get the row's item and the clicked view.
        if (index == 0) {
            holder.onClickSettings.invoke(item, view);
        } else {
            holder.onClickInfo.invoke(item, view);
        }
    }
}
