/*
 * Feeds a RecyclerView with reminder rows from items, choosing a timer, alarm or header holder by
 * each element's runtime type. The type code returned by getItemViewType drives
 * onCreateViewHolder, so the two must stay in step. Binding pushes the element and its holder into
 * the row's data binding and hooks the row's SwipeLayout to the swipe state in swipeManager, which
 * tracks open positions and every layout it has hooked. Recycling clears the holder's binding
 * variable and item.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.jaldalin.app.cn.R;
import com.torvodor.app.database.AlarmEntity;
import com.torvodor.app.database.TimerEntity;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.ui.reminders.ReminderService;

import java.util.ArrayList;
import java.util.HashSet;

public final class ReminderAdapter extends RecyclerView.Adapter {
    public final Analytics analytics;
    public final ReminderService actionListener;
    /**
     * Backing list whose index is the adapter position; elements that are neither TimerEntity nor
     * AlarmEntity render as headers.
     */
    public ArrayList items;
    public final ReminderBinder reminderStore;
    public final DexVersion swipeManager;

    /**
     * Starts the swipe state with mode 1, no open row (openPosition -1) and empty open-position
     * and shown-layout sets, and points the manager back at this adapter.
     */
    public ReminderAdapter(ReminderBinder reminderBinder, Analytics analytics, ReminderService anchorView) {
        DexVersion swipeManager = new DexVersion();
        swipeManager.mode = 1;
        swipeManager.openPosition = -1;
        HashSet hashSet = new HashSet<>();
        swipeManager.openPositions = hashSet;
        HashSet hashSet2 = new HashSet<>();
        swipeManager.shownLayouts = hashSet2;
        swipeManager.adapter = this;
        this.swipeManager = swipeManager;
        this.items = new ArrayList<>();
        this.reminderStore = reminderBinder;
        this.swipeManager.mode = 1;
        hashSet.clear();
        hashSet2.clear();
        this.swipeManager.openPosition = -1;
        this.analytics = analytics;
        this.actionListener = anchorView;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Returns 1 for TimerEntity, 2 for AlarmEntity and 0 for anything else; onCreateViewHolder
     * relies on these same codes.
     */
    @Override
    public final int getItemViewType(int n) {
        if (this.items.get(n) instanceof TimerEntity) {
            return 1;
        }
        if (this.items.get(n) instanceof AlarmEntity) {
            return 2;
        }
        return 0;
    }

    /**
     * The holder reads its item from its adapter's list at n. The item and then the holder are set
     * on two binding variables, each followed by executePendingBindings so the views update before
     * the swipe wiring runs.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        ReminderViewHolder reminderViewHolder = (ReminderViewHolder) viewHolder;
        reminderViewHolder.item = reminderViewHolder.adapter.items.get(n);
        View view = reminderViewHolder.itemView;
        androidx.databinding.ViewDataBinding binding = androidx.databinding.DataBindingUtil.getBinding(view);
        if (binding != null) {
            binding.setVariable(21, reminderViewHolder.item);
            binding.executePendingBindings();
            binding.setVariable(7, (Object) reminderViewHolder);
            binding.executePendingBindings();
        } else {
            Logger2.log("not setting views and executing pending bindings - binding is null");
        }
        View view2 = reminderViewHolder.itemView;
        DexVersion swipeManager = this.swipeManager;
        RecyclerView.Adapter adapter = (RecyclerView.Adapter) swipeManager.adapter;
        // The id stays -1 when the manager has no adapter, so findViewById finds no layout and the
        // bind throws below.
        int swipe = -1;
        if (adapter != null) {
            ReminderAdapter reminderAdapter = (ReminderAdapter) adapter;
            swipe = R.id.swipe;
        }
        LayoutPositionListener layoutListener = new LayoutPositionListener(swipeManager, n);
        SwipeLayout swipeLayout = (SwipeLayout) view2.findViewById(swipe);
        if (swipeLayout != null) {
            // The listener pair is stored as a tag under the swipe id, so a reused row is hooked
            // only once; later binds just move the stored listeners to position n instead of
            // stacking new ones.
            if (swipeLayout.getTag(swipe) == null) {
                SwipePositionListener swipeListener = new SwipePositionListener(swipeManager, n);
                swipeLayout.addSwipeListener(swipeListener);
                swipeLayout.addOnLayoutListener(layoutListener);
                SwipeListenerTag tag = new SwipeListenerTag();
                tag.swipeListener = swipeListener;
                tag.layoutListener = layoutListener;
                swipeLayout.setTag(swipe, tag);
                ((HashSet) swipeManager.shownLayouts).add(swipeLayout);
            }
            else {
                SwipeListenerTag tag = (SwipeListenerTag) swipeLayout.getTag(swipe);
                tag.swipeListener.position = n;
                tag.layoutListener.position = n;
            }
            return;
        }
        // Every row layout must contain a SwipeLayout with the swipe id.
        throw new IllegalStateException("can not find SwipeLayout in target view");
    }

    /**
     * Any type other than 1 or 2 inflates reminder_list_header through data binding.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        if (n != 1) {
            if (n == 2) {
                return new AlarmViewHolder(this, layoutInflater, viewGroup);
            }
            int marker = ReminderListHeaderBinding.layoutMarker;
            return new HeaderViewHolder(this, (ReminderListHeaderBinding) androidx.databinding.DataBindingUtil.inflate(layoutInflater, R.layout.reminder_list_header, viewGroup, false, null));
        }
        return new TimerViewHolder(this, layoutInflater, viewGroup);
    }

    /**
     * Clearing the holder variable and item drops references to the element while the view waits
     * for reuse; with no binding, only a log line is written and item stays set.
     */
    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        ReminderViewHolder reminderViewHolder = (ReminderViewHolder) viewHolder;
        super.onViewRecycled((RecyclerView.ViewHolder) reminderViewHolder);
        View view = reminderViewHolder.itemView;
        androidx.databinding.ViewDataBinding binding = androidx.databinding.DataBindingUtil.getBinding(view);
        if (binding != null) {
            binding.setVariable(7, (Object) null);
            binding.executePendingBindings();
            reminderViewHolder.item = null;
            return;
        }
        Logger2.log("not setting views and executing pending bindings - binding is null");
    }
}
