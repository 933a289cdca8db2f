/*
 * Base row holder of the reminder list. It keeps its adapter so that a row can open its reminder's
 * editor, or delete the reminder and drop itself from the adapter's items.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.jaldalin.app.cn.R;

import com.torvodor.app.ui.reminders.ReminderConfigActivity;

/** A row of the reminder list; item is the timer, alarm or section it shows. */
public abstract class ReminderViewHolder extends RecyclerView.ViewHolder {
    public final ReminderAdapter adapter;
    /**
     * Set when the row is bound; openConfig and delete cast it to Parcelable, so it must be a
     * timer or alarm before either is called.
     */
    public Object item;

    public ReminderViewHolder(ReminderAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

    /** Opens the editor of the row's timer or alarm, which goes under the REMINDER extra. */
    public final void openConfig() {
        Context context = itemView.getContext();
        context.startActivity(new Intent(context, ReminderConfigActivity.class)
                .putExtra("com.jaldalin.app.cn.extras.REMINDER", (Parcelable) item));
    }

    /**
     * Deletes the row's timer or alarm through the list's reminder service, which also schedules
     * the next wake-up without it, and takes the row out of the list (closed, so that a recycled
     * row does not come back open).
     */
    public final void delete() {
        // NO_POSITION means the row is no longer tied to an adapter position, for example while a
        // removal is pending, so nothing is deleted at a stale index.
        int position = getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        ((SwipeLayout) itemView.findViewById(R.id.swipe)).close();
        adapter.actionListener.handleDeleteReminder(itemView.getContext().getApplicationContext(), (Parcelable) item);
        // The item leaves the adapter's list before notifyItemRemoved, so the adapter's count
        // already matches when RecyclerView animates the removal.
        adapter.items.remove(position);
        adapter.notifyItemRemoved(position);
    }
}
