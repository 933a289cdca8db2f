/*
 * Walks the alarm tutorial by clicking next once per page and checks that the last click starts
 * the do-not-disturb tutorial. It then answers that screen's policy-settings request with
 * RESULT_OK and expects three results: the tutorial marked complete, the low-glucose alarm channel
 * created and a further screen started. Permissions and battery optimization are set first, and
 * endProcess clears the controller singleton after each test.
 */
package com.torvodor.app.ui.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.GlucoseAlarmController;
import unnamed.PrefsReader;

/**
 * The alarm tutorial's pages, then (permissions granted, battery optimization off) the
 * do-not-disturb tutorial, whose answer completes the tutorial and makes the alarm channels.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmTutorialTest {

    @After
    public void endProcess() {
        // The static instance outlives the test's application, so it is nulled to keep a later
        // test from reusing it.
        GlucoseAlarmController.instance = null;
    }

    @Test
    public void tutorialPagesLeadToDoNotDisturbWhichCompletesIt() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS", "android.permission.BLUETOOTH_CONNECT");
        // Marking the app as ignoring battery optimizations, together with the granted
        // permissions, matches the state the tutorial is described as needing before
        // do-not-disturb.
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);

        // Not made visible: the pages' fragments inflate through the data-binding mapper, which
        // waits in pending.
        AlarmTutorialActivity tutorial = Robolectric.buildActivity(AlarmTutorialActivity.class).create().start().resume().get();
        // One click per adapter page; the last click moves past the final page to the next screen.
        for (int page = 0; page < tutorial.tutorialAdapter.pages.size(); page++) {
            tutorial.nextButton.performClick();
        }
        Intent dndIntent = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(DoNotDisturbTutorialActivity.class.getName(), dndIntent.getComponent().getClassName());

        DoNotDisturbTutorialActivity dnd = Robolectric.buildActivity(DoNotDisturbTutorialActivity.class, dndIntent).setup().get();
        // Not complete before the policy answer, so the completion checked below comes from that
        // result.
        assertFalse(PrefsReader.isAlarmTutorialCompleted(dnd));
        dnd.getNextButton().performClick();
        Intent policy = shadowOf(dnd).getNextStartedActivity();
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, policy.getAction());
        // receiveResult delivers RESULT_OK for the started policy intent, as if the settings
        // screen had returned.
        shadowOf(dnd).receiveResult(policy, Activity.RESULT_OK, null);

        assertTrue(PrefsReader.isAlarmTutorialCompleted(dnd));
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("lowGlucoseAlarmChannelId"));
        assertNotNull(shadowOf(dnd).getNextStartedActivity());
    }
}
