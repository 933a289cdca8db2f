package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the reminder list; item is the timer, alarm or section it shows. */
public abstract class ReminderViewHolder extends RecyclerView.ViewHolder {
    public final ReminderAdapter adapter;
    public Object item;

    public ReminderViewHolder(ReminderAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
