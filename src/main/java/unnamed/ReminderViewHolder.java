package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torvodor.app.ui.reminders.ReminderConfigActivity;

/** A row of the reminder list; item is the timer, alarm or section it shows. */
public abstract class ReminderViewHolder extends RecyclerView.ViewHolder {
    public final ReminderAdapter adapter;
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
}
