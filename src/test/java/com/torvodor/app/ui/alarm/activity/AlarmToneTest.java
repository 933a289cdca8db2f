/*
 * Covers the alarm tone in two tests. The first opens the low alarm's tone screen, taps the list's
 * second row and saves. It then checks that the static controller settings and the stored
 * preference both hold 1 and that the screen closes. The second builds the low and signal-loss
 * settings screens from rows with no tone text and checks that both show the bundled tone's name.
 * Both tests set up a test WorkManager and the notification channels first.
 */
package com.torvodor.app.ui.alarm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.jaldalin.app.cn.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import unnamed.AlarmMenuItem;
import unnamed.GlucoseAlarmController;
import unnamed.NotificationUtils2;

/**
 * The tone screen of the low alarm: the row of the system's tone, picked and saved, is the tone
 * that the alarm's notification reads, and it is stored for the next start; the low and signal-loss
 * alarm screens show the stored tone.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmToneTest {

    @After
    public void endProcess() {
        // The static controller instance is cleared so the tone stored here does not carry over
        // through it into the next test.
        GlucoseAlarmController.instance = null;
    }

    @Test
    public void toneChosenAndSavedIsTheOneTheLowAlarmReads() {
        Context app = RuntimeEnvironment.getApplication();
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        NotificationUtils2.createAllChannels(app.getSystemService(NotificationManager.class), app);
        // The phone's notification sound, which the system's tone row plays.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // This row gives the bundled tone's name as its tone text; the label and the 0 are as in
        // the other rows.
        AlarmMenuItem lowRow = new AlarmMenuItem(R.string.alarm_low_glucose, true, null, null, false, null,
                app.getString(R.string.alarm_tone_custom), 0, null);
        // visible() attaches the activity's window; the list is still measured and laid out by
        // hand below.
        AlarmSetupGlucoseSoundActivity screen = Robolectric.buildActivity(AlarmSetupGlucoseSoundActivity.class,
                new Intent(app, AlarmSetupGlucoseSoundActivity.class).putExtra("MenuItem", lowRow)).setup().visible().get();
        // The low tone reads 0 before anything is picked, so the later 1 can only come from the
        // pick and save.
        assertEquals(0, GlucoseAlarmController.settings.lowAlarmTone);

        RecyclerView list = screen.soundListView;
        // Measuring and laying out the list at a fixed 480 by 800 makes it bind its rows, so a
        // holder exists at position 1 to be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Runs what the row click posted to the main looper before saving.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.saveButton).performClick();

        // Position 1 in the list becomes tone value 1 in the settings.
        assertEquals(1, GlucoseAlarmController.settings.lowAlarmTone);
        // The stored preference is checked as well as the in-memory value; the stored one is what
        // the next start reads.
        assertEquals(1, screen.alarmSettings.lowAlarmTone.store.readPreference());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void alarmScreensShowTheStoredTone() {
        Context app = RuntimeEnvironment.getApplication();
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        NotificationUtils2.createAllChannels(app.getSystemService(NotificationManager.class), app);
        String bundledTone = app.getString(R.string.alarm_tone_custom);
        // The row's tone text is null, so the name each screen shows cannot come from the row.
        AlarmMenuItem lowRow = new AlarmMenuItem(R.string.alarm_low_glucose, true, null, null, false, null, null, 0, null);
        AlarmGlucoseSettingsActivity low = Robolectric.buildActivity(AlarmGlucoseSettingsActivity.class,
                new Intent(app, AlarmGlucoseSettingsActivity.class).putExtra("MenuItem", lowRow)).setup().get();
        assertEquals(bundledTone, low.alarmToneTextView.getText().toString());

        // The signal-loss screen is a different activity, built the same way from its own row.
        AlarmMenuItem signalRow = new AlarmMenuItem(R.string.alarm_signal_loss, true, null, null, false, null, null, 0, null);
        AlarmSignalLossSettingsActivity signal = Robolectric.buildActivity(AlarmSignalLossSettingsActivity.class,
                new Intent(app, AlarmSignalLossSettingsActivity.class).putExtra("MenuItem", signalRow)).setup().get();
        // The signal-loss screen shows the same bundled tone name as the low screen.
        assertEquals(bundledTone, signal.alarmToneTextView.getText().toString());
    }
}
