/*
 * Coroutine body that restarts or starts the automatic timer. It reads the timer store,
 * notification manager and time source from the state object and looks up the automatic timer. It
 * then either resets an existing timer and hands it to TimerUpdateCoroutine or, when none is
 * found, schedules reminders through the state object. When clearLowHighTimers is set it also
 * deletes the low- and high-glucose timers in between. create copies the captured fields into a
 * fresh instance, and invoke runs create then invokeSuspend; the body never suspends and returns
 * Unit.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.torvodor.app.database.NoteDataStore;
import com.torvodor.app.database.TimerEntity;
import com.torvodor.app.types.TimerType;

import java.sql.SQLException;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class AutoTimerCoroutine extends SuspendLambda implements Function2 {
    /**
     * Its owner, primary and secondary fields are read as the database, notification manager and
     * time source; a null database or manager skips that step.
     */
    public final AnchorView state;
    public final boolean clearLowHighTimers;
    public final Context context;

    public AutoTimerCoroutine(AnchorView state, boolean clearLowHighTimers, Context context, Continuation continuation) {
        super(2, continuation);
        this.state = state;
        this.clearLowHighTimers = clearLowHighTimers;
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AutoTimerCoroutine(this.state, this.clearLowHighTimers, this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AutoTimerCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        String str;
        TimerEntity timerEntity = null;
        j70.Y(obj);
        AnchorView anchorView = this.state;
        // A SQLException here is logged and leaves timerEntity null, so the code goes on as if no
        // automatic timer existed and starts a new one.
        try {
            AppDatabase2 appDatabase = (AppDatabase2) anchorView.owner;
            if (appDatabase != null) {
                TimerType type = TimerType.AUTOMATIC;
                timerEntity = ((NoteDataStore) appDatabase).getTimerByType(type);
            }
        } catch (SQLException e) {
            Logger2.logException(e);
        }
        // An existing automatic timer is restarted, otherwise a new one is started
        if (timerEntity != null) {
            NotificationManager notificationManager = (NotificationManager) anchorView.primary;
            if (notificationManager != null) {
                // The notification is cancelled by its tag and the timer id, so only this timer's
                // pending expiration notification is removed before the restart.
                notificationManager.cancel("TimerExpiration", timerEntity.id);
            }
            TimeOsFunctions timeOsFunctions = (TimeOsFunctions) anchorView.secondary;
            timerEntity.startDateTime = TimeUtils.currentTime(timeOsFunctions);
            timerEntity.setExpireDateTime(null);
            str = "com.jaldalin.app.cn.action.REMINDER_SET_TIMER";
        } else {
            timerEntity = null;
            str = "com.jaldalin.app.cn.action.REMINDER_START_AUTO_TIMER";
        }
        if (this.clearLowHighTimers) {
            // One try covers both deletes, so a SQLException on the low-glucose timer also skips
            // the high-glucose delete.
            try {
                AppDatabase2 appDatabase2 = (AppDatabase2) anchorView.owner;
                if (appDatabase2 != null) {
                    NoteDataStore dataStore = (NoteDataStore) appDatabase2;
                    dataStore.deleteTimer(dataStore.getTimerByType(TimerType.LOW_GLUCOSE));
                    dataStore.deleteTimer(dataStore.getTimerByType(TimerType.HIGH_GLUCOSE));
                }
            } catch (SQLException e2) {
                Logger2.logException(e2);
            }
        }
        Context context = this.context;
        if (str.equals("com.jaldalin.app.cn.action.REMINDER_START_AUTO_TIMER")) {
            anchorView.scheduleReminders(context);
        } else if (str.equals("com.jaldalin.app.cn.action.REMINDER_SET_TIMER")) {
            anchorView.getClass();
            anchorView.launchCoroutine(new TimerUpdateCoroutine(anchorView, timerEntity, context, null));
        }
        return Unit.INSTANCE;
    }
}
