/*
 * Each constructor stores one object in service: the activity's anchorView or a
 * ParcelableResultSender. onComplete acts only when its task finished without an exception and was
 * not cancelled. It then expects service to be a ParcelableResultSender whose value is a
 * SettableResult, so such a binder must come from the second constructor.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.torvodor.app.ui.reminders.ReminderListActivity;

/**
 * Ties a reminder row adapter to the list screen that owns it; service is the screen's reminder
 * service (set up in its setupComponent, before the adapter is built). As SettableResult's
 * listener, service holds the SettableResult whose task a completed cancellation task cancels.
 * (The other role of this name, DispatchTask's executor holder, belongs to its part.)
 */
public final class ReminderBinder implements OnCompleteListener {
    public final Object service;

    public ReminderBinder(ReminderListActivity activity) {
        // anchorView is read once here, so a later change on the activity is not seen.
        this.service = activity.anchorView;
    }

    public ReminderBinder(ParcelableResultSender resultHolder) {
        this.service = resultHolder;
    }

    /** The cancellation was asked for (its task succeeded): the waiting result is cancelled. */
    @Override
    public void onComplete(Task task) {
        if (task.getException() == null && !task.isCanceled()) {
            ((SettableResult) ((ParcelableResultSender) this.service).value).future.trySetCanceled();
        }
    }
}
