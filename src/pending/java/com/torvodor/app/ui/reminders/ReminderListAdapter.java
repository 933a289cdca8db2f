/*
 * Adapts a mixed list of timer entities, alarm entities and other objects into swipeable rows.
 * Each position gets a view type from the class of its item: 1 for a timer, 2 for an alarm, 0
 * otherwise. That type picks a holder which inflates the timer, alarm or header layout through
 * data binding. Binding a position stores the item on its holder, pushes the item and the holder
 * into the row's binding, and wires the row's SwipeLayout into the shared item tracker. Entity
 * rows open a config screen for their item through the click listener's activity.
 */
package com.torvodor.app.ui.reminders;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.jaldalin.app.cn.R;
import com.torvodor.app.database.AlarmEntity;
import com.torvodor.app.database.TimerEntity;
import com.torvodor.app.util.extensions.Direction;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityUtils;
import unnamed.AppLog;
import unnamed.ReminderCallback;
import unnamed.ReminderListAlarmBinding;
import unnamed.ReminderListHeaderBinding;
import unnamed.ReminderListTimerBinding;
import unnamed.ReminderListener;
import unnamed.SwipeItemTracker;
import unnamed.SwipeLayoutProvider;
import unnamed.SwipeRecyclerViewAdapter;
import unnamed.SwipeStateBinder;

public class ReminderListAdapter extends SwipeRecyclerViewAdapter {

    public final ReminderListener listener;
    public final ReminderService reminderService;

    public enum ReminderHeader {
        TIMERS,
        ALARMS
    }
 
    /**
     * Any object other than a TimerEntity or AlarmEntity maps to view type 0 and is shown with a
     * header layout.
     */
    public List<Object> items = new ArrayList<>();

    public ReminderCallback callback;
    private static final int VIEW_TYPE_TIMER = 1;
    private static final int VIEW_TYPE_ALARM = 2;

    public ReminderListAdapter(ReminderListener listener, ReminderCallback callback, ReminderService reminderService) {
        this.listener = listener;
        // Reset the swipe state kept by the item manager
        SwipeItemTracker itemManager = mItemManger;
        // The tracker is put into mode 1 with no open positions and no shown layouts, and
        // openPosition -1 marks that no single row is open.
        itemManager.mode = 1;
        itemManager.openPositions.clear();
        itemManager.shownLayouts.clear();
        itemManager.openPosition = -1;
        this.callback = callback;
        this.reminderService = reminderService;
    }

    @Override
    public int g() {
        return items.size();
    }

    @Override
    public int i(int position) {


        // Any other object falls through to 0, which m turns into a HeaderHolder.
        if (items.get(position) instanceof TimerEntity) {

            return VIEW_TYPE_TIMER;

        } else if (items.get(position) instanceof AlarmEntity) {

            return VIEW_TYPE_ALARM;
        }

        return 0;
    }

    @Override
    public void k(RecyclerView.a0 holder, int position) {
        // The cast holds because m only creates TimerHolder, AlarmHolder or HeaderHolder, all of
        // which are ReminderHolder subclasses.
        ReminderHolder reminderHolder = (ReminderHolder) holder;
        reminderHolder.item = items.get(position);
        View rootView = reminderHolder.b;
        // Without a binding only a message is logged, and the swipe wiring below still runs.
        ViewDataBinding binding = ViewDataBinding.h(rootView);
        if (binding != null) {
            // Set the binding variables for the item and for this holder
            binding.G(20, reminderHolder.item);
            binding.g();
            // Binding variable 20 receives the item and variable 6 receives the holder, with g()
            // called after each.
            binding.G(6, reminderHolder);
            binding.g();
        } else {
            Object[] args = new Object[0];
            AppLog.logger.log("not setting views and executing pending bindings - binding is null", args);
        }

        // Attach the swipe listeners to the row's SwipeLayout, or update their position when the row is reused
        SwipeItemTracker itemManager = mItemManger;
        View itemView = reminderHolder.b;
        RecyclerView.e adapter = itemManager.adapter;
        int swipeLayoutId;
        // If the tracker has no adapter, the id -1 makes findViewById return null, so the check
        // below throws.
        if (adapter != null) {
            swipeLayoutId = ((SwipeLayoutProvider) adapter).getSwipeLayoutResourceId(position);
        } else {
            swipeLayoutId = -1;
        }
        // A LayoutListener is created on every bind, but it is only attached on the first bind of
        // a given SwipeLayout.
        SwipeItemTracker.LayoutListener layoutListener = itemManager.new LayoutListener(position);
        SwipeLayout swipeLayout = (SwipeLayout) itemView.findViewById(swipeLayoutId);
        if (swipeLayout == null) {
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }
        // The tag stored under the layout id marks a SwipeLayout that is already wired. Without
        // this check, a recycled row would gain another pair of listeners on every bind.
        if (swipeLayout.getTag(swipeLayoutId) == null) {
            SwipeItemTracker.SwipeListener swipeListener = itemManager.new SwipeListener(position);
            swipeLayout.y.add(swipeListener);
            if (swipeLayout.I == null) {
                swipeLayout.I = new ArrayList<>();
            }
            swipeLayout.I.add(layoutListener);
            swipeLayout.setTag(swipeLayoutId, itemManager.new PositionTag(position, swipeListener, layoutListener));
            // Each newly wired layout enters shownLayouts once, the list the constructor cleared.
            itemManager.shownLayouts.add(swipeLayout);
        } else {
            // On reuse the stored listeners are moved to the new position, so callbacks from a
            // recycled row refer to the item it now shows.
            SwipeItemTracker.PositionTag tag = (SwipeItemTracker.PositionTag) swipeLayout.getTag(swipeLayoutId);
            tag.swipeListener.position = position;
            tag.layoutListener.position = position;
        }
    }

    @Override
    public RecyclerView.a0 m(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType comes from i: 1 and 2 select the entity holders, and any other value selects a
        // HeaderHolder.
        switch (viewType) {
            case VIEW_TYPE_TIMER: {
                return new TimerHolder(inflater, parent);
            }
            case VIEW_TYPE_ALARM: {
                return new AlarmHolder(inflater, parent);
            }
            default: {
                return new HeaderHolder(inflater, parent);
            }
        }
    }

    @Override
    public void r(RecyclerView.a0 holder) {
        // Only binding variable 6 is cleared along with the holder's item; variable 20 keeps its
        // last value.
        ReminderHolder reminderHolder = (ReminderHolder) holder;
        View rootView = reminderHolder.b;
        ViewDataBinding binding = ViewDataBinding.h(rootView);
        if (binding != null) {
            binding.G(6, null);
            binding.g();
            reminderHolder.item = null;
        } else {
            Object[] args = new Object[0];
            AppLog.logger.log("not setting views and executing pending bindings - binding is null", args);
        }
    }

    /**
     * Every position uses the same R.id.swipe view, which k looks up inside each row.
     */
    @Override
    public int getSwipeLayoutResourceId(int i) {
        return R.id.swipe;
    }

    public abstract class ReminderHolder extends RecyclerView.a0 {

        public Object item;

        public ReminderHolder(ViewDataBinding binding) {
            super(binding.B);
        }
    }

    public abstract class EntityHolder extends ReminderHolder  {

        /**
         * Each entity row holds its own SwipeStateBinder.
         */
        public SwipeStateBinder swipeBinder = new SwipeStateBinder();

        public EntityHolder(ViewDataBinding binding) {
            super(binding);

        }

        public void openConfig() {
            // The cast requires the listener passed to the constructor to be a
            // ReminderListActivity.ReminderClickListener; any other ReminderListener throws
            // ClassCastException here.
            ReminderListActivity.ReminderClickListener clickListener = (ReminderListActivity.ReminderClickListener) listener;
            Intent intent;
            // Timers and alarms go under the same extra key, with the entity itself as the value.
            if (item instanceof TimerEntity) {
                ReminderListActivity activity = clickListener.getActivity();
                TimerEntity entity = (TimerEntity) item;
                intent = new Intent(activity, ReminderConfigActivity.class)
                        .putExtra("com.jaldalin.app.cn.extras.REMINDER", entity);
            } else if (item instanceof AlarmEntity) {
                ReminderListActivity activity = clickListener.getActivity();
                AlarmEntity entity = (AlarmEntity) item;
                intent = new Intent(activity, ReminderConfigActivity.class)
                        .putExtra("com.jaldalin.app.cn.extras.REMINDER", entity);
            } else {
                // For any other item the intent stays null and is passed on as it is.
                intent = null;
            }
            ActivityUtils.startActivityWithTransition(intent, clickListener.getActivity(), Direction.FORWARD);
        }
    }

    public class AlarmHolder extends EntityHolder {

        public AlarmHolder(LayoutInflater inflater, ViewGroup parent) {
            super((ReminderListAlarmBinding) ViewDataBinding.m(inflater, R.layout.reminder_list_alarm, parent, false, null));
        }
    }

    public class TimerHolder extends EntityHolder {

        public TimerHolder(LayoutInflater inflater, ViewGroup parent) {
            super((ReminderListTimerBinding) ViewDataBinding.m(inflater, R.layout.reminder_list_timer, parent, false, null));
        }
    }

    public class HeaderHolder extends ReminderHolder {

        public HeaderHolder(LayoutInflater inflater, ViewGroup parent) {
            super((ReminderListHeaderBinding) ViewDataBinding.m(inflater, R.layout.reminder_list_header, parent, false, null));
        }
    }
}
