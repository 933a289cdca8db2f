/*
 * Refreshes one timer's expiration, stores the timer and reschedules reminders as a coroutine
 * body. The constructor captures the manager, timer and context. create copies them onto a new
 * continuation, and invoke runs that copy's invokeSuspend directly. invokeSuspend reads the clock
 * through the manager's secondary object and adjusts the timer in place. It then saves the timer
 * through the manager's owner object and finally calls scheduleReminders on the manager.
 */
package unnamed;

import android.content.Context;

import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.torvodor.app.database.NoteDataStore;
import com.torvodor.app.database.TimerEntity;

import java.sql.SQLException;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import kotlin.Unit;

public final class TimerUpdateCoroutine
        extends SuspendLambdaBase
        implements TwoArgInvoker {
    public final AnchorView manager;
    public final TimerEntity timer;
    public final Context context;

    public TimerUpdateCoroutine(AnchorView timerManager, TimerEntity timer, Context context, Continuation continuation) {
        // The 2 matches the two arguments that invoke accepts.
        super(2, continuation);
        this.manager = timerManager;
        this.timer = timer;
        this.context = context;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        // The first argument is ignored; only the captured fields and the new continuation carry
        // over.
        TimerUpdateCoroutine timerUpdateCoroutine = new TimerUpdateCoroutine(this.manager, this.timer, this.context, continuation);
        return timerUpdateCoroutine;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Runs the body at once on a fresh instance bound to the given continuation, and always
        // returns Unit.
        TimerUpdateCoroutine coroutine = (TimerUpdateCoroutine)this.create((CoroutineScope)coroutineScope, (Continuation)continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        AnchorView timerManager = this.manager;
        TimeOsFunctions timeManager = (TimeOsFunctions)timerManager.secondary;
        // Every later comparison uses this single reading of the clock.
        DateTime now = TimeUtils.currentTime(timeManager);
        TimerEntity timer = this.timer;
        if (timer != null && timer.enabled) {
            // A started timer without expiration gets one only while time remains. Start 10:00,
            // duration 30 min and now 10:20 give now + 30 − 20 = 10:30.
            if (timer.startDateTime != null && timer.getExpireDateTime() == null) {
                // When now is set, the computed expiration equals start plus duration, because
                // elapsed is now minus start.
                Duration actuallyElapsed = new Duration(timer.startDateTime, now);
                if (timer.duration.isLongerThan(actuallyElapsed)) {
                    // If now is null, the expiration set below stays null.
                    DateTime date = null;
                    if (now != null) {
                        DateTime future = now.plus(timer.duration);
                        if (future != null) {
                            date = future.minus(actuallyElapsed);
                        }
                    }
                    timer.setExpireDateTime(date);
                }
            } else if (timer.isRepeating() && timer.getExpireDateTime() != null && timer.getExpireDateTime().isBefore(now)) {
                timer.setExpireDateTime(null);
            }
        }
        try {
            // The timer is saved even when disabled or unchanged. A SQL failure is only logged, so
            // reminders are still rescheduled.
            if (timer != null) {
                // owner is used as the NoteDataStore, and a null owner skips saving without error.
                Object database = timerManager.owner;
                if (database != null) {
                    ((NoteDataStore)database).saveTimer(timer);
                }
            }
        }
        catch (SQLException e) {
            AppLog.logException(e);
        }
        // Runs even when timer is null.
        timerManager.scheduleReminders(this.context);
        return Unit.INSTANCE;
    }
}
