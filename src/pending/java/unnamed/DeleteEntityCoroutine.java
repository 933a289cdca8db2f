/*
 * A coroutine body that deletes a timer or an alarm through the owner's database and then
 * reschedules reminders. create copies the captured timer, fragment and context into a fresh
 * instance for a new continuation. invoke runs that instance at once. invokeSuspend does the work
 * without ever suspending.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;

import com.torvodor.app.database.AlarmEntity;
import com.torvodor.app.database.EntityStore;
import com.torvodor.app.database.TimerEntity;
import com.torvodor.app.types.TimerType;

import java.sql.SQLException;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

public final class DeleteEntityCoroutine extends SuspendLambdaBase implements TwoArgInvoker {
    public final Parcelable timer;
    public final AnchorView linerFragment;
    public final Context context;

    public DeleteEntityCoroutine(final Parcelable timer, final AnchorView linerFragment, final Context context, final Continuation<? super DeleteEntityCoroutine> continuation) {
        // Arity 2: the lambda takes a scope and a continuation.
        super(2, continuation);
        this.timer = timer;
        this.linerFragment = linerFragment;
        this.context = context;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return (Continuation) new DeleteEntityCoroutine(this.timer, this.linerFragment, this.context, (Continuation<? super DeleteEntityCoroutine>) continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Builds a fresh copy bound to the given continuation and runs it immediately with the
        // Unit value.
        return ((DeleteEntityCoroutine) this.create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        // Rethrows before any work starts if the resumed result carries a failure.
        NotificationUtils2.rethrowFailure(o);
        final Parcelable timer = this.timer;
        if (timer instanceof TimerEntity) {
            // Automatic timers are left in place; timers of any other type are deleted.
            if (((TimerEntity) timer).type != TimerType.AUTOMATIC) {
                try {
                    final AppDatabase2 appDatabase2 = (AppDatabase2) this.linerFragment.owner;
                    // When the owner database is null, the delete is skipped silently.
                    if (appDatabase2 != null) {
                        ((EntityStore) appDatabase2).deleteTimer((TimerEntity) timer);
                    }
                }
                catch (SQLException ex) {
                    // SQL failures are logged rather than propagated, so reminders are still
                    // rescheduled.
                    Logger2.logError(ex);
                }
            }
        }
        else if (timer instanceof AlarmEntity) {
            try {
                final AppDatabase2 appDatabase3 = (AppDatabase2) this.linerFragment.owner;
                if (appDatabase3 != null) {
                    ((EntityStore) appDatabase3).alarmDao.delete((AlarmEntity) timer);
                }
            }
            catch (SQLException ex2) {
                Logger2.logError(ex2);
            }
        }
        // Runs for every input, including automatic timers that were kept and parcelables that are
        // neither timers nor alarms.
        this.linerFragment.scheduleReminders(this.context);
        return UnitValue.INSTANCE;
    }
}
