/*
 * One callback class serves two roles for ReminderListActivity, chosen by kind. Kind 0 receives
 * loaded reminder data, rebuilds the adapter's rows and refreshes the next-reminder line. Every
 * other kind receives a load failure, logs it, shows an error dialog and asks the event log
 * service to record it. For data, the adapter items become a TIMERS header, the timers, an ALARMS
 * header and the alarms. The CountDownTextView is then reset and filled from the pair's next
 * entry, which may be a timer, an alarm or neither.
 */
package unnamed;

import android.os.CountDownTimer;

import com.jaldalin.app.cn.R;
import com.torvodor.app.database.AlarmEntity;
import com.torvodor.app.database.ExpiringLabeledEntity;
import com.torvodor.app.database.TimerEntity;
import com.torvodor.app.services.EventLogService;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.types.TimerType;
import com.torvodor.app.ui.reminders.ReminderListActivity;
import com.torvodor.app.ui.widget.CountDownTextView;

import com.torvodor.app.core.AppError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ReminderDataCallback implements Function1 {
    public final int kind;
    public final ReminderListActivity activity;

    public ReminderDataCallback(ReminderListActivity activity, int which) {
        kind = which;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit result = Unit.INSTANCE;
        ReminderListActivity activity = this.activity;
        switch (kind) {
            case 0:
                ConversationPair pair = (ConversationPair) obj;
                ReminderAdapter reminderAdapter = activity.reminderAdapter;
                reminderAdapter.getClass();
                Logger2.log("updateData");
                // Section markers share one list with the entities, so the adapter must tell
                // header rows from entity rows by type; for example, 2 timers and 1 alarm give 5
                // items: TIMERS, t1, t2, ALARMS, a1.
                ArrayList itemList = new ArrayList();
                itemList.add(ReminderSection.TIMERS);
                itemList.addAll(pair.timers);
                itemList.add(ReminderSection.ALARMS);
                itemList.addAll(pair.alarms);
                reminderAdapter.items = itemList;
                reminderAdapter.notifyDataSetChanged();
                CountDownTextView nextReminderText = activity.countDownTextView;
                // The old countdown is stopped, the end time set to -1 and the text cleared first,
                // so nothing from the previous entry survives when the next entry changes or is
                // missing.
                CountDownTimer timer = nextReminderText.timer;
                if (timer != null) {
                    timer.cancel();
                    nextReminderText.timer = null;
                }
                nextReminderText.endTimeMillis = -1L;
                nextReminderText.setText(null);
                ExpiringLabeledEntity item = pair.nextEntry();
                if (item instanceof TimerEntity) {
                    TimerEntity timerEntity = (TimerEntity) item;
                    activity.countDownTextView.setTextPrefix(activity.getString(R.string.nextReminderPrompt));
                    // Automatic timers end the line with the check-glucose text; every other timer
                    // uses its own label as the suffix.
                    if (timerEntity.type == TimerType.AUTOMATIC) {
                        activity.countDownTextView.setTextSuffix(", " + activity.getString(R.string.checkGlucose));
                    } else {
                        activity.countDownTextView.setTextSuffix(", " + timerEntity.getLabel());
                    }
                    CountDownTextView timerText = activity.countDownTextView;
                    // The timer's expiry becomes the countdown target; a running timer is
                    // cancelled and nulled again before startTimer so an older one is not left
                    // ticking.
                    timerText.endTimeMillis = timerEntity.getExpireDateTime().getMillis();
                    CountDownTimer activeTimer = timerText.timer;
                    if (activeTimer != null) {
                        activeTimer.cancel();
                        timerText.timer = null;
                    }
                    timerText.startTimer();
                } else if (item instanceof AlarmEntity) {
                    ExpiringLabeledEntity alarmEntity = (AlarmEntity) item;
                    DateTime time = item.getExpireDateTime();
                    DateTime referenceTime = DateLabels.REFERENCE_TIME;
                    // Format 1 is used when the alarm falls on today's date and 3 otherwise; for
                    // example, an alarm tomorrow makes compareTo non-zero, so 3.
                    int format = LocalDate.now().compareTo(new LocalDate(time)) == 0 ? 1 : 3;
                    String timeString = DateLabels.format(activity, time, format);
                    String reminderText = activity.getString(R.string.nextAlarmPrompt, timeString, alarmEntity.getLabel());
                    activity.countDownTextView.setText(reminderText);
                } else {
                    // With no next entry, the first repeating timer decides the text: the
                    // streaming check-glucose string if that timer is streaming, otherwise, or
                    // when no timer repeats, the no-active-reminders string. A null timers list
                    // counts as empty.
                    ArrayList listEntries = pair.timers;
                    Iterator iterator = listEntries != null ? listEntries.iterator() : Collections.emptyIterator();
                    Iterator iterator2 = iterator;
                    Object tentativeMatch = null;
                    while (iterator2 != null) {
                        if (!iterator2.hasNext()) break;
                        Object currentElement = iterator2.next();
                        TimerEntity candidate = (TimerEntity) currentElement;
                        boolean match = candidate.isRepeating();
                        if (match) {
                            tentativeMatch = currentElement;
                            break;
                        }
                    }
                    int textId = tentativeMatch != null && ((TimerEntity) tentativeMatch).isStreaming() ? R.string.streaming_reminders_check_glucose : R.string.noActiveReminders;
                    activity.countDownTextView.setText(textId);
                }
                return result;
            default:
                // Any kind other than 0 treats obj as the Throwable from the failed load.
                Throwable error = (Throwable) obj;
                activity.getClass();
                Logger2.logError(error, "Failed to load reminder data");
                // The OK dialog's message is built from the system-unexpected error reason, and
                // the error is then reported to EventLogService with code 500.
                PassingObjects.Dialog.ok(activity, null, ColorSpace.buildErrorMessage(activity, AppError.Reason.SYS_UNEXPECTED, false), 0, DialogHelper.PRIMARY_POOL).show();
                EventLogService.requestLogError(activity, 500);
                return result;
        }
    }
}
