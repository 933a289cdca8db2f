/*
 * Robolectric tests of the manual glucose entry screen. open starts ManualBgEntryActivity with the
 * time to record passed as a DateTime extra, then the test types into numberInput and presses
 * doneButton. An accepted value is saved to the screen's database and the screen finishes; a
 * refused one sets an error on inputLayout and the screen stays open.
 */
package com.torvodor.app.ui.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.torvodor.app.database.ManualBgEntity;
import com.torvodor.app.database.NoteDataStore;

import androidx.work.testing.WorkManagerTestInitHelper;

import java.util.List;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ManualBgEntryTest {

    private ManualBgEntryActivity open(DateTime at) {
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManualBgEntryActivity.class)
                .putExtra("com.jaldalin.app.cn.extras.DATE_TIME", at);
        // setup() drives the activity through create, start and resume, so numberInput and
        // doneButton are bound before the test touches them.
        return Robolectric.buildActivity(ManualBgEntryActivity.class, intent).setup().get();
    }

    @Test
    public void aReadingIsStoredForTheScreensTime() throws Exception {
        DateTime at = new DateTime(2026, 12, 14, 8, 30);
        ManualBgEntryActivity screen = open(at);
        screen.numberInput.setText("120");
        screen.doneButton.performClick();
        // The save completes later, so the loop polls for about one second (50 rounds of 20 ms)
        // until the screen starts finishing.
        for (int i = 0; i < 50 && !screen.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(screen.isFinishing());
        // A two-minute window centred on the screen's time finds only this reading, which shows it
        // was stored at the time from the intent.
        List saved = ((NoteDataStore) screen.database).getManualBgsBetween(at.minusMinutes(1), at.plusMinutes(1));
        assertEquals(1, saved.size());
        assertEquals(120, ((ManualBgEntity) saved.get(0)).getGlucoseValue());
    }

    @Test
    public void aValueOfFourDigitsIsRefused() {
        ManualBgEntryActivity screen = open(DateTime.now());
        // A four-digit value is refused before anything is saved, so the layout shows an error and
        // finish is never called.
        screen.numberInput.setText("1000");
        screen.doneButton.performClick();
        assertNotNull(screen.inputLayout.getError());
        assertFalse(screen.isFinishing());
    }
}
