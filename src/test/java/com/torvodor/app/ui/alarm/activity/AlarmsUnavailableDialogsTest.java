/*
 * Checks the dialog the alarm list shows for each single reason that alarms are unavailable. The
 * test sets the availability status on the controller's AlarmsState by hand and calls
 * refreshDialog. It then reads Robolectric's latest dialog for title and message, and the list's
 * dialogHolder for the cause it recorded. It then presses the Settings buttons of the Do Not
 * Disturb and notifications dialogs to see where they lead. Finally it sets three statuses that
 * must leave the latest dialog unchanged. Everything runs on one list activity, so each step
 * starts from the dialog the step before left.
 */
package com.torvodor.app.ui.alarm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;

import androidx.work.testing.WorkManagerTestInitHelper;

import com.jaldalin.app.cn.R;
import com.torvodor.app.ui.help.DoNotDisturbTutorialActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AlarmAvailability;
import unnamed.AlarmsState;
import unnamed.GlucoseAlarmController;
import unnamed.NotificationUtils2;

/**
 * The single-cause explanations of the alarm list: each cause opens its own dialog (title and
 * message), the Settings button of the notification and Do Not Disturb causes opens where the user
 * mends them, and the causes without an explanation leave the shown dialog as it is.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmsUnavailableDialogsTest {

    @After
    public void endProcess() {
        // The static controller instance is cleared after the test, whose status changes went into
        // that controller's state.
        GlucoseAlarmController.instance = null;
    }

    @Test
    public void eachCauseGivesItsDialog() {
        Application app = RuntimeEnvironment.getApplication();
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        NotificationUtils2.createAllChannels(app.getSystemService(NotificationManager.class), app);
        AlarmsSettingsActivity list = Robolectric.buildActivity(AlarmsSettingsActivity.class).create().start().resume().get();
        // Runs start-up work so the list's first dialog has been shown before the statuses are
        // changed by hand.
        shadowOf(Looper.getMainLooper()).idle();
        // This is the same state object the list reads, so changing its status here is what
        // refreshDialog sees.
        AlarmsState state = list.glucoseAlarmController.getAlarmsState();

        // Each row holds a status, the string id of the dialog's title, and the string id of text
        // its message must contain. The Do Not Disturb cause is last on purpose, because the code
        // after the loop takes the latest dialog to be that one.
        Object[][] causes = {
            {AlarmAvailability.NOTIFICATIONS_ARE_DISABLED, R.string.enable_notifications_title, R.string.enable_notifications_msg},
            {AlarmAvailability.BLUETOOTH_IS_DISABLED, R.string.enable_bluetooth_title, R.string.enable_bluetooth_msg_2},
            {AlarmAvailability.SIGNAL_LOSS_DURATION_IS_TOO_LONG, R.string.signal_loss_title, R.string.signal_loss_msg},
            {AlarmAvailability.INTERNAL_NOTIFICATION_STATE_WRONG, R.string.alarms_unavailable_title, R.string.channel_notifications_disabled},
            {AlarmAvailability.NO_ACTIVE_SENSOR_WITH_ALARMS_SUPPORT, R.string.alarms_unavailable_title, R.string.noActiveSensor},
            {AlarmAvailability.SOUNDS_AND_VIBRATION_OFF, R.string.sounds_and_vibration_title, R.string.alarms_unavailable_turn_sound_on},
            {AlarmAvailability.BATTERY_OPTIMIZATION_ON, R.string.battery_optimization_on, R.string.battery_optimization_turn_off},
            {AlarmAvailability.BLUETOOTH_CONNECT_IS_DISABLED, R.string.enable_bluetooth_connect_title, R.string.enable_bluetooth_connect_msg2},
            {AlarmAvailability.DND_OVERRIDE_FOR_SERIOUS_LOW_ALARM_DISABLED, R.string.alarms_unavailable_serious_low, R.string.dnd_adjust_settings},
        };
        for (Object[] cause : causes) {
            state.setAvailabilityStatus((AlarmAvailability) cause[0]);
            list.refreshDialog();
            AlertDialog shown = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            // The status's name is the assertion message, so a failure names the cause whose
            // dialog was wrong.
            assertEquals(cause[0].toString(), app.getString((Integer) cause[1]), shadowOf(shown).getTitle().toString());
            // Only containment is required, so the message may hold other text around the listed
            // string.
            assertTrue(cause[0].toString(), shadowOf(shown).getMessage().toString().contains(app.getString((Integer) cause[2])));
            // dialogHolder's second value must be the very status just set; assertSame is exact
            // because enum constants are single instances.
            assertSame(cause[0], list.dialogHolder.getSecond());
        }

        // The Do Not Disturb cause's Settings button opens the Do Not Disturb tutorial.
        AlertDialog dnd = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dnd.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's follow-up runs on the main looper before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Do Not Disturb is mended through the app's own tutorial screen, so the check is on the
        // component name.
        assertEquals(DoNotDisturbTutorialActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // The notifications cause's Settings button opens the app's notification settings.
        state.setAvailabilityStatus(AlarmAvailability.NOTIFICATIONS_ARE_DISABLED);
        list.refreshDialog();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Notifications are mended in the system's app notification settings, so the check is on
        // the intent's action.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(list).getNextStartedActivity().getAction());

        // Causes that the screen does not explain show nothing new.
        for (AlarmAvailability quiet : new AlarmAvailability[] {AlarmAvailability.AVAILABLE, AlarmAvailability.LOCATION_PERMISSION_DISABLED, AlarmAvailability.WARMUP_TRANSITION}) {
            // The dialog shown before each status is kept by reference to compare against.
            android.app.Dialog before = ShadowAlertDialog.getLatestDialog();
            state.setAvailabilityStatus(quiet);
            list.refreshDialog();
            // The latest dialog must be the same object, so refreshDialog neither built nor showed
            // a new one for this status.
            assertSame(quiet.toString(), before, ShadowAlertDialog.getLatestDialog());
        }
    }
}
