/*
 * Covers sending troubleshooting data. Accepting the opt-in starts the send screen and finishes
 * the opt-in. The send helper types a case number and a verification code and taps send: the
 * screen finishes when it accepts the pair, and otherwise clears the case input and shows the typo
 * error. The last test runs the service's work directly and unzips the shared archive to check
 * that it holds the case number and the flushed log.
 */
package com.torvodor.app.ui.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;
import com.torvodor.app.services.SendTroubleshootingDataService;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LogWriterConsumer;

@RunWith(RobolectricTestRunner.class)
public class TroubleshootingDataTest {

    @Test
    public void acceptingTheOptInAsksForTheSupportCase() {
        SendTroubleshootingDataOptInActivity optIn =
                Robolectric.buildActivity(SendTroubleshootingDataOptInActivity.class).setup().get();
        // The opt-in starts the send screen and finishes itself.
        optIn.acceptButton.performClick();
        Intent next = shadowOf(optIn).getNextStartedActivity();
        assertEquals(SendTroubleshootingDataActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(optIn.isFinishing());
    }

    @Test
    public void aCasePassingTheCheckDigitIsSent() {
        // These codes differ from the failing test's only in the last digit, 2 against 3, so the
        // two tests pin which digit the check accepts.
        SendTroubleshootingDataActivity send = send("12345678", "87654322");
        assertTrue(send.isFinishing());
    }

    @Test
    public void aMistypedCaseIsClearedWithAnError() {
        // The screen stays open and the case field is emptied, while the error is shown on the
        // input layout.
        SendTroubleshootingDataActivity send = send("12345678", "87654323");
        assertFalse(send.isFinishing());
        assertEquals("", send.caseNumberInput.getText().toString());
        assertEquals(send.getString(R.string.logUploadErrorTypo), send.inputLayout.getError().toString());
    }

    @Test
    public void theSentCaseGoesWithTheLogsIntoTheOfferedZip() throws Exception {
        // FileProvider keeps each authority's roots in a static cache, which would still point at
        // an earlier test's directories.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // Clearing the map drops every cached authority, so FileProvider resolves its roots for
        // this test's directories again.
        cache.setAccessible(true);
        ((java.util.Map) cache.get(null)).clear();
        App app = (App) RuntimeEnvironment.getApplication();
        app.logTree.log(Log.INFO, "Scan", "sensor scanned", null);
        // Flushes the logged entry to the log file so that the zip can contain it.
        new LogWriterConsumer(0, app.logTree).accept(0L);
        // The work the send screen queues for a case that passed its check.
        Intent job = new Intent(app, SendTroubleshootingDataService.class)
                .putExtra("caseNumber", "12345678").putExtra("verificationCode", "87654322");
        // onHandleWork runs on the test thread, so the zip is built and the share started before
        // the next line runs.
        Robolectric.buildService(SendTroubleshootingDataService.class).create().get().onHandleWork(job);

        // The started activity is the chooser; its EXTRA_INTENT holds the send intent carrying the
        // zip stream.
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/zip", send.getType());
        Map<String, String> entries = new HashMap<>();
        try (ZipInputStream zip = new ZipInputStream(
                app.getContentResolver().openInputStream((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)))) {
            // Reads each entry's bytes up to its end; getNextEntry then moves on, and a null entry
            // ends the loop.
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                entries.put(entry.getName(), new String(zip.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        // Two entries: information.txt and one log file whose name is not fixed, so the remaining
        // value is checked after information.txt is removed.
        assertEquals(2, entries.size());
        assertTrue(entries.remove("information.txt").contains("12345678"));
        assertTrue(entries.values().iterator().next().contains("sensor scanned"));
    }

    /**
     * Types the case number and the code and taps send; the returned activity shows the outcome.
     */
    private static SendTroubleshootingDataActivity send(String caseNumber, String code) {
        SendTroubleshootingDataActivity send =
                Robolectric.buildActivity(SendTroubleshootingDataActivity.class).setup().get();
        send.caseNumberInput.setText(caseNumber);
        send.verificationCodeInput.setText(code);
        send.findViewById(R.id.sendLogs).performClick();
        return send;
    }
}
