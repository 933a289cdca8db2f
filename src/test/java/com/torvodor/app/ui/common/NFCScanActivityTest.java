/*
 * Starts the NFC scan screen with a tech-discovered intent carrying a simulated sensor's tag, as a
 * scan while the app is in the background would. It checks that the screen forwards the tag to the
 * home screen with the background-scan flag set and then finishes itself.
 */
package com.torvodor.app.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.nfc.NfcAdapter;

import com.renrorix.flashglucose.sensorabstractionservice.rf.SimulatedSensor;
import com.torvodor.app.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NFCScanActivityTest {

    @Test
    public void backgroundTagIsHandedToHome() {
        Intent nfc = new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG,
                SimulatedSensor.place(new SimulatedSensor(new byte[8], 0x30, 60, 14 * 24, true)));
        NFCScanActivity activity = Robolectric.buildActivity(NFCScanActivity.class, nfc).setup().get();

        // getNextStartedActivity consumes the recorded start, so it is read once and kept for all
        // the checks below.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("from_background_sensor_scan", false));
        assertTrue(home.hasExtra(NfcAdapter.EXTRA_TAG));
        assertTrue(activity.isFinishing());
    }
}
