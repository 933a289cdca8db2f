/*
 * Background job service that records app error events in the database. Callers use
 * requestLogError or requestLogErrorExtended, which enqueue a log-error intent under a shared job
 * id. onHandleWork reads the extras and flags a terminated sensor in preferences. It then drops
 * the event if it repeats the newest stored error within 50 seconds, or if it repeats an
 * early-attenuation error. Otherwise it saves the code as the last logged exception and inserts a
 * new error row. A clear action resets that preference to the NONE code.
 */
package com.torvodor.app.services;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.torvodor.app.core.App;
import com.torvodor.app.database.AppErrorEntity;
import com.torvodor.app.database.NoteDataStore;
import com.torvodor.app.types.ErrorCondition;

import java.sql.SQLException;
import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import unnamed.AppDatabase2;
import unnamed.AppPrefs;
import unnamed.EventLogItem;
import unnamed.LifecycleScopes;
import unnamed.Logger2;
import unnamed.ViewVisibilityUtils;

public class EventLogService extends JobIntentService {

    private static final String ACTION_LOG_ERROR = "logErrorAction";
    private static final String CLEAR_LOG_ERROR = "clearLogErrorAction";
    private static final String EXTRA_EVENT_CODE = "eventCodeExtra";
    private static final String EXTRA_EXTENDED_CODE = "extendedEventCodeExtra";
    private static final String EXTRA_EXTRA = "dqValue";
    /**
     * Default for a missing event code or dq extra; a missing extended code becomes -1 instead.
     */
    public static final int DEFAULT_ERROR_CODE = 0;

    /**
     * Reassigned from the app component at the start of each onHandleWork call, so it is null
     * until the first job runs.
     */
    public AppDatabase2 database;

    public static void requestLogError(Context context, int eventCode) {
        Logger2.info(ViewVisibilityUtils.buildMessageWithInt(eventCode,
                "Requesting log error without extended error code "));
        // Both request methods use job id 1003, so both kinds of request share the same
        // JobIntentService work queue.
        JobIntentService.enqueueWork(
                context,
                EventLogService.class,
                1003,
                new Intent(context, EventLogService.class)
                        .setAction(ACTION_LOG_ERROR)
                        .putExtra(EXTRA_EVENT_CODE, eventCode));
    }

    /**
     * Unlike requestLogError, this passes the extended code and dq value, so onHandleWork stores
     * them instead of -1 and 0.
     */
    public static void requestLogErrorExtended(
            Context context, int eventCode, int extendedErrorCode, int dqValue) {
        Logger2.info(new StringBuilder("Requesting log error ").append(eventCode).append(" with extended ").append(extendedErrorCode).append(" dq ").append(dqValue).toString());
        JobIntentService.enqueueWork(
                context,
                EventLogService.class,
                1003,
                new Intent(context, EventLogService.class)
                        .setAction(ACTION_LOG_ERROR)
                        .putExtra(EXTRA_EVENT_CODE, eventCode)
                        .putExtra(EXTRA_EXTENDED_CODE, extendedErrorCode)
                        .putExtra(EXTRA_EXTRA, dqValue));
    }

    @Override
    public final void onHandleWork(@NonNull Intent intent) {
        int eventCode;
        int extendedEventCode;
        int dqValue;

        database = (AppDatabase2) App.appComponent.appDatabase.get();

        if (ACTION_LOG_ERROR.equals(intent.getAction())) {
            try {
                dqValue = intent.getIntExtra(EXTRA_EXTRA, DEFAULT_ERROR_CODE);
                eventCode = intent.getIntExtra(EXTRA_EVENT_CODE, DEFAULT_ERROR_CODE);
                // hasExtra separates an absent extended code, stored as -1, from one passed as 0.
                // For example, requestLogError(ctx, 5) yields extended -1 and dq 0.
                extendedEventCode = intent.hasExtra(EXTRA_EXTENDED_CODE) ?
                        intent.getIntExtra(EXTRA_EXTENDED_CODE, DEFAULT_ERROR_CODE) :
                        -1;


                // The terminated flag is set before the duplicate checks, so it is recorded even
                // when the event itself is then skipped.
                if (eventCode == ErrorCondition.TERMINATED.getErrorCode()) {
                    AppPrefs.setSensorTerminatedViaBle(getApplicationContext(), true);
                }

                ArrayList errorList = ((NoteDataStore) database).getLatestAppErrors();

                // Only the newest logged error is compared with the new event.
                if (!errorList.isEmpty()) {
                    // Skip the event if the same code was logged less than 50 seconds ago
                    EventLogItem item = (EventLogItem) errorList.get(0);
                    if (item.errorCode == eventCode) {
                        Logger2.debug("check timestamps to prevent duplicate entries of the same event");
                        DateTime lastStoredDateTime = item.dateTime;
                        Duration diff = new Duration(lastStoredDateTime, DateTime.now());
                        long seconds = diff.getStandardSeconds();
                        Logger2.debug("time in eventlogservice is %s",seconds);

                        // Example: a code stored at 12:00:00 that arrives again at 12:00:49 gives
                        // 49 and is dropped, while at 12:00:50 it is stored. getStandardSeconds
                        // truncates, so 49.9 seconds still counts as 49.
                        if (seconds < 50) {
                            return;
                        }

                    }
                    // A repeated early-attenuation code is dropped however much time has passed,
                    // because this check runs even after the 50-second check lets the event
                    // through.
                    if (item.errorCode == eventCode
                            && eventCode == ErrorCondition.EARLY_ATTENUATION.getErrorCode()) {
                        Logger2.debug("logging duplicate ESA error not logging this");
                        return;

                    }
                }

                // If no preferences are returned, the last-exception update is skipped, but the
                // error row is still inserted.
                SharedPreferences preferences = LifecycleScopes.getPreferences(getApplicationContext(), false);
                SharedPreferences.Editor sharedPreferences
                        = preferences != null
                        ? preferences.edit()
                        : null;

                if (sharedPreferences != null) {
                    sharedPreferences.putInt("last_logged_Exception", eventCode);
                    sharedPreferences.apply();
                }

                // Only SQLException from the read or the insert is caught here; other exceptions
                // propagate out of onHandleWork.
                AppErrorEntity nearlyEmpty = AppErrorEntity.create(eventCode, extendedEventCode, dqValue);
                ((NoteDataStore) database).insertAppError(nearlyEmpty);
                Logger2.debug("Logged error %s, extended code %s", eventCode, extendedEventCode);
            } catch (SQLException e) {
                Logger2.errorWithException(e, "Failed to insert app error.");
            }
        } else if (CLEAR_LOG_ERROR.equals(intent.getAction())) {
            // Clearing changes only the preference and leaves stored error rows in the database.
            int errorCode = ErrorCondition.NONE.getErrorCode();
            SharedPreferences preferences = LifecycleScopes.getPreferences(getApplicationContext(), false);
            SharedPreferences.Editor sharedPreferences
                    = preferences != null
                    ? preferences.edit()
                    : null;

            if (sharedPreferences != null) {
                sharedPreferences.putInt("last_logged_Exception",
                        errorCode);
                sharedPreferences.apply();
            }
        }
    }
}
