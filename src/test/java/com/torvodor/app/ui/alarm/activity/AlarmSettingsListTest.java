/*
 * Opens the alarm list with no sensor and no Bluetooth and follows one path through it. The list
 * has three rows, the controller reports several causes for alarms being unavailable, and the
 * unavailable dialog is shown. The third row then leads to the signal-loss screen, whose on-off
 * row flips the static signal-loss setting and whose tone row hands off to the system's channel
 * notification settings. Channels and a test WorkManager are set up before each test, and the
 * controller instance is cleared after each.
 */
package com.torvodor.app.ui.alarm.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.work.testing.WorkManagerTestInitHelper;

import com.jaldalin.app.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AlarmAvailability;
import unnamed.AlarmMenuItem;
import unnamed.GlucoseAlarmController;
import unnamed.NotificationUtils2;

/**
 * The alarm list: its rows, the alarms-unavailable explanation it opens with, the signal-loss row's
 * screen whose switch turns the alarm off and whose tone row opens the alarm channel's settings.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmSettingsListTest {

    /**
     * Set in the before method and shared by the test for strings and services.
     */
    private Application app;

    @Before
    public void channels() {
        app = RuntimeEnvironment.getApplication();
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        NotificationUtils2.createAllChannels(app.getSystemService(NotificationManager.class), app);
    }

    @After
    public void endProcess() {
        GlucoseAlarmController.instance = null;
    }

    @Test
    public void listExplainsUnavailableAlarmsAndItsSignalLossRowTogglesTheAlarm() {
        AlarmsSettingsActivity list = Robolectric.buildActivity(AlarmsSettingsActivity.class).create().start().resume().get();
        // Runs the work queued on the main looper during start-up, so the rows and the dialog
        // exist before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.menuItems.size());
        // Not made visible: the rows bind through the data-binding mapper, which waits in pending.
        // No sensor, no Bluetooth: the list explains that alarms are unavailable, for several causes.
        assertEquals(AlarmAvailability.MULTIPLE_CAUSES, list.glucoseAlarmController.getAlarmsState().availabilityStatus);
        assertEquals(app.getString(R.string.alarms_unavailable_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // Index 2 is the third and last row, which the test expects to be the signal-loss alarm.
        AlarmMenuItem signalLoss = list.menuItems.get(2);
        // The row listener is invoked directly instead of clicking a view, because the rows are
        // not bound; the listener starts the next screen by intent.
        list.menuItemListener.invoke(signalLoss);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(AlarmSignalLossSettingsActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is replayed to build the signal-loss screen, so the screen gets the
        // row exactly as the list sent it.
        AlarmSignalLossSettingsActivity screen = Robolectric.buildActivity(AlarmSignalLossSettingsActivity.class, next).setup().get();
        // The start value is only known at run time, so the test asserts a flip rather than a
        // fixed value.
        boolean before = GlucoseAlarmController.settings.signalLossAlarmEnabled;
        screen.signalOnOffAction.performClick();
        assertEquals(!before, GlucoseAlarmController.settings.signalLossAlarmEnabled);
        // The tone row leaves the app: the next started intent carries the channel notification
        // settings action.
        screen.setupSoundAction.performClick();
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }
}
