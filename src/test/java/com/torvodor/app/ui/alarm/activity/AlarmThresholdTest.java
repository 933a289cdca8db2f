/*
 * Follows the low-glucose alarm from its settings screen to the value picker and back. The alarm
 * row's setup click starts the value screen, and the test picks the 80 entry and saves. The low
 * threshold in the controller's state must then alert at 75 and stay quiet at 85. The value screen
 * is built from the intent the settings screen started, so the two screens are joined as they are
 * in the app.
 */
package com.torvodor.app.ui.alarm.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import unnamed.GlucoseThresholdAlert;
import unnamed.NotificationUtils2;

/**
 * The low alarm's row, its threshold screen and save: the controller then alarms below the
 * threshold picked there (80 mg/dL) and not above it.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmThresholdTest {

    @After
    public void endProcess() {
        // The static controller instance is cleared so the next test does not inherit this one's
        // threshold.
        GlucoseAlarmController.instance = null;
    }

    @Test
    public void thresholdSavedOnTheScreenIsTheOneTheControllerUses() {
        Context app = RuntimeEnvironment.getApplication();
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        // The setup's alarm steps made the alarm channels.
        NotificationUtils2.createAllChannels(app.getSystemService(NotificationManager.class), app);
        // The low-glucose row, with every other argument null, false or 0, tells the shared
        // settings screen which alarm it shows.
        AlarmMenuItem lowRow = new AlarmMenuItem(R.string.alarm_low_glucose, true, null, null, false, null, null, 0, null);
        AlarmGlucoseSettingsActivity low = Robolectric.buildActivity(AlarmGlucoseSettingsActivity.class,
                new Intent(app, AlarmGlucoseSettingsActivity.class).putExtra("MenuItem", lowRow)).setup().get();
        // The setup click only starts the value screen; it is picked up below through the next
        // started intent.
        low.setupAlarmAction.performClick();

        SetGlucoseAlarmValueActivity screen = Robolectric.buildActivity(SetGlucoseAlarmValueActivity.class,
                shadowOf(low).getNextStartedActivity()).setup().get();
        // The position is found by its displayed text rather than a fixed index, so the test does
        // not depend on where the range starts or how it steps. If no entry begins with "80 ",
        // indexing past the end throws and the test fails.
        String[] shown = screen.valuePicker.getDisplayedValues();
        int position = 0;
        // The trailing space keeps entries whose text only begins with the same digits, such as
        // 800, from matching.
        while (!shown[position].startsWith("80 ")) {
            position++;
        }
        // The picker's value is the index into its displayed values, so setting the found position
        // selects the 80 entry.
        screen.valuePicker.setValue(position);
        screen.saveButton.performClick();

        GlucoseThresholdAlert lowAlarm = ((AlarmsState) screen.alarmSettings.alarmsController.state).lowThreshold;
        // 75 and 85 lie on either side of the saved 80, so one reading each way checks which side
        // of the threshold alerts.
        assertTrue(lowAlarm.isAlertTriggered(75));
        assertFalse(lowAlarm.isAlertTriggered(85));
        // Saving also closes the value screen.
        assertTrue(screen.isFinishing());
    }
}
