package unnamed;

import com.torvodor.app.ui.reminders.ReminderListActivity;

/**
 * Ties a reminder row adapter to the list screen that owns it; service is the screen's reminder
 * service (set up in its setupComponent, before the adapter is built). (Other
 * roles of this name, DispatchTask's executor holder and SettableResult's listener, belong to
 * their parts.)
 */
public final class ReminderBinder {
    public final Object service;

    public ReminderBinder(ReminderListActivity activity) {
        this.service = activity.anchorView;
    }
}
