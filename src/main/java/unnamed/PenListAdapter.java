/*
 * Base list adapter for pen rows. A subclass supplies the diff callback through the constructor,
 * and each bind sets a click listener carrying the row's pen and position before handing the pen
 * to the holder. Every submitted list is logged.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class PenListAdapter extends ListAdapter {
    @Override
    public final void submitList(List list) {
        super.submitList(list);
        Logger2.verbose("submitted list: " + list);
    }

    public abstract TriFunction createDelegate();

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int i) {
        // Subclasses must create PenViewHolder instances; any other holder type fails here with a
        // ClassCastException.
        PenViewHolder holder = (PenViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        com.torvodor.app.insulinpens.models.Pen pen = (com.torvodor.app.insulinpens.models.Pen) getItem(i);
        holder.getBinding().getRoot().setOnClickListener(new ItemClickListener(this, pen, i, 3));
        Intrinsics.checkNotNullExpressionValue(pen, "pen");
        holder.bind(pen);
    }

    public PenListAdapter(DiffUtil.ItemCallback ad) {
        super(ad);
    }
}
