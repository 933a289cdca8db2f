/*
 * Drives the high-glucose alarm's settings screen under Robolectric by clicking its on-off row,
 * then checks that four things agree after each click: the screen's switch, the static controller
 * settings, the stored preference, and whether the high threshold alerts on a reading of 400. A
 * test WorkManager and the notification channels are set up before the screen is built. The static
 * controller instance is cleared after the test.
 */
package com.torvodor.app.ui.alarm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.work.testing.WorkManagerTestInitHelper;

import com.jaldalin.app.cn.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AlarmMenuItem;
import unnamed.AlarmsState;
import unnamed.GlucoseAlarmController;
import unnamed.NotificationUtils2;

/**
 * The high alarm's on-off row: switched off, the controller no longer alarms on a high reading and
 * the stored setting says off; switched on again, it alarms.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmOnOffTest {

    @After
    public void endProcess() {
        // The controller instance is static and outlives the activity, so it is cleared here to
        // keep this test's controller from being reused by the next test.
        GlucoseAlarmController.instance = null;
    }

    @Test
    public void highAlarmSwitchedOffNoLongerAlarmsAndOnAgainDoes() {
        Context app = RuntimeEnvironment.getApplication();
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        NotificationUtils2.createAllChannels(app.getSystemService(NotificationManager.class), app);
        // The row goes in the intent extra "MenuItem" and carries the high-glucose label, with
        // every other argument null, false or 0.
        AlarmMenuItem highRow = new AlarmMenuItem(R.string.alarm_high_glucose, true, null, null, false, null, null, 0, null);
        AlarmGlucoseSettingsActivity high = Robolectric.buildActivity(AlarmGlucoseSettingsActivity.class,
                new Intent(app, AlarmGlucoseSettingsActivity.class).putExtra("MenuItem", highRow)).setup().get();
        // The stored setting may start either way, so the row is clicked only when the alarm
        // starts off; afterwards the switch must read on, which gives a known start for the two
        // toggles below.
        if (!GlucoseAlarmController.settings.highAlarmEnabled) {
            high.alarmOnOffAction.performClick();
        }
        assertTrue(high.onOffSwitch.isChecked());

        high.alarmOnOffAction.performClick();
        // The state is read after the click. A reading of 400 alerts when the alarm is on, as the
        // last line checks, so a false result here comes from the switch alone.
        AlarmsState state = (AlarmsState) high.alarmSettings.alarmsController.state;
        assertFalse(high.onOffSwitch.isChecked());
        assertFalse(GlucoseAlarmController.settings.highAlarmEnabled);
        // The persisted value is checked as well as the in-memory settings, so an off state kept
        // only in memory fails here.
        assertEquals(false, high.alarmSettings.highAlarmStatus.store.readPreference());
        assertFalse(state.highThreshold.isAlertTriggered(400));

        high.alarmOnOffAction.performClick();
        assertTrue(high.onOffSwitch.isChecked());
        // The state is fetched again instead of reusing the earlier reference, so the check holds
        // whether the controller updates its state in place or replaces it.
        assertTrue(((AlarmsState) high.alarmSettings.alarmsController.state).highThreshold.isAlertTriggered(400));
    }
}
