/*
 * Writes a log entry, flushes it with LogWriterConsumer, and checks that the log screen shows it.
 * It then logs another entry, taps share and reads the shared stream through the content resolver.
 * The chooser's inner intent must be ACTION_SEND, with an EXTRA_STREAM URI that the resolver can
 * open and that contains the newer entry.
 */
package com.torvodor.app.ui.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.LogWriterConsumer;

@RunWith(RobolectricTestRunner.class)
public class ApplicationLogTest {

    @Test
    public void theLogScreenShowsTheLogFileAndSharesTheNewEntries() throws Exception {
        // FileProvider keeps each authority's roots in a static cache, which would still point at
        // an earlier test's directories.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so it must be made accessible before it can be read and cleared.
        cache.setAccessible(true);
        ((java.util.Map) cache.get(null)).clear();
        App app = (App) RuntimeEnvironment.getApplication();
        app.logTree.log(Log.INFO, "Scan", "sensor scanned", null);
        // The periodic writer's flush, as each tick of the app's log writer runs it.
        new LogWriterConsumer(0, app.logTree).accept(0L);

        // The screen is opened only after the flush, so the first entry is already in the log it
        // shows.
        ApplicationLogActivity log = Robolectric.buildActivity(ApplicationLogActivity.class).setup().get();
        assertTrue(log.logView.getText().toString().contains("sensor scanned"));

        // This entry is not flushed by hand; the test expects sharing to include it anyway.
        app.logTree.log(Log.WARN, "Upload", "upload retried", null);
        log.findViewById(R.id.applicationLogShare).performClick();
        // Idling the main looper lets work posted by the share click start the chooser.
        ShadowLooper.idleMainLooper();
        Intent chooser = shadowOf(log).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        try (InputStream in = app.getContentResolver().openInputStream((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("upload retried"));
        }
    }
}
