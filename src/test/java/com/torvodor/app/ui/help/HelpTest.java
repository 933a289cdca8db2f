/*
 * Robolectric tests for the help screens. Tapping an item in HelpActivity's list starts either a
 * WebViewActivity or EventLogActivity. The user manual is loaded from a local file that is
 * unpacked while a TestAccountServer runs. The event log's send button leads to the opt-in screen.
 * Errors logged through EventLogService show up in the event log list, and one case checks that a
 * repeated error is not stored again. openTopic is public static so that ConnectedAppsTest can
 * open a help page the same way.
 */
package com.torvodor.app.ui.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.viewpager2.widget.ViewPager2;

import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;
import com.torvodor.app.database.AppErrorEntity;
import com.torvodor.app.database.NoteDataStore;
import com.torvodor.app.database.pas.PenDoseEntity;
import com.torvodor.app.database.pas.PenEntity;
import com.torvodor.app.services.EventLogService;
import com.torvodor.app.types.ErrorCondition;
import com.torvodor.app.ui.common.WebViewActivity;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import accountserver.TestAccountServer;
import unnamed.AppComponent;
import unnamed.HelpItem;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Test
    public void theHelpTopicsOpenTheirPages() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ListView list = help.findViewById(R.id.helpItemList);
        // Position 0 is expected to be the apply-sensor topic. The checks below rely on the list's
        // order.
        list.performItemClick(null, 0, 0);
        // The intent recorded by the shadow is fed straight into buildActivity, so the started
        // screen is really created.
        WebViewActivity applySensor = Robolectric.buildActivity(WebViewActivity.class, shadowOf(help).getNextStartedActivity()).setup().get();
        assertEquals(applySensor.getString(R.string.applySensorTitle), applySensor.getTitle().toString());
        assertTrue(((ViewPager2) applySensor.findViewById(R.id.viewPager)).getAdapter().getItemCount() > 0);
        // Only the target class of the intent is checked; that activity is never built.
        assertEquals(EventLogActivity.class.getName(), openTopic(help, R.string.helpItemTitleEventLog).getComponent().getClassName());
    }

    /** Taps the help topic of this title; gives the screen it opens. */
    public static Intent openTopic(HelpActivity help, int title) {
        ListView list = help.findViewById(R.id.helpItemList);
        // Matches on the title string resource id stored in each HelpItem of the adapter. If no
        // item matches, nothing is clicked and getNextStartedActivity gives null.
        for (int i = 0; i < help.adapter.items.size(); i++) {
            if (((HelpItem) help.adapter.items.get(i)).title == title) {
                list.performItemClick(null, i, i);
            }
        }
        return shadowOf(help).getNextStartedActivity();
    }

    @Test
    public void theUsersManualShowsTheUnpackedManualsPage() throws Exception {
        // The server must run while the manual is fetched. The finally block stops it even when an
        // assertion fails.
        TestAccountServer server = new TestAccountServer();
        try {
            HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
            WebViewActivity manual = Robolectric.buildActivity(WebViewActivity.class, openTopic(help, R.string.helpItemTitleUserGuide)).setup().get();
            WebView webView = manual.findViewById(R.id.webView_core);
            // The page loads only after the manual has been fetched and unpacked, so the test
            // waits until a URL is set.
            TestAccountServer.await(() -> shadowOf(webView).getLastLoadedUrl() != null);
            // The page unpacked from the labeling server's manual.zip, loaded from where it lies.
            String url = shadowOf(webView).getLastLoadedUrl();
            // The file URL's path is used as a local file path, and the page is read as UTF-8 to
            // look for its heading.
            String page = new String(Files.readAllBytes(Paths.get(Uri.parse(url).getPath())), StandardCharsets.UTF_8);
            // The URL is passed as the failure message, so a failing run shows where the page was
            // actually loaded from.
            assertTrue(url, url.startsWith("file:///") && page.contains("User manual"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void theEventLogOffersSendingTroubleshootingData() {
        EventLogActivity log = Robolectric.buildActivity(EventLogActivity.class).setup().get();
        log.findViewById(R.id.eventLogSend).performClick();
        Intent next = shadowOf(log).getNextStartedActivity();
        assertEquals(SendTroubleshootingDataOptInActivity.class.getName(), next.getComponent().getClassName());
    }
    @Test
    public void anAppErrorLoggedByTheServiceIsListedInTheEventLog() throws Exception {
        // Calling onHandleWork directly after create() runs the work at once on the test thread,
        // with no job queue. The action string and extra name carry the error code.
        Robolectric.buildService(EventLogService.class).create().get().onHandleWork(
                new Intent("logErrorAction").putExtra("eventCodeExtra", ErrorCondition.EXPIRED.getErrorCode()));
        EventLogActivity log = Robolectric.buildActivity(EventLogActivity.class).setup().get();
        ListView list = log.findViewById(R.id.eventLogList);
        // The list's adapter is set later, on the main looper. This polls up to 50 times at 100
        // ms, about 5 seconds, idling the looper each time.
        for (int i = 0; i < 50 && list.getAdapter() == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // Exactly one row is expected: the error just logged, shown with its title text.
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(0).toString().contains(log.getString(ErrorCondition.EXPIRED.getErrorTitle())));
    }

    @Test
    public void anEarlyAttenuationRepeatedAfterAPenDoseErrorIsNotLoggedAgain() throws Exception {
        NoteDataStore store = (NoteDataStore) ((AppComponent) App.appComponent).appDatabase.get();
        AppErrorEntity earlier = AppErrorEntity.create(ErrorCondition.EARLY_ATTENUATION.getErrorCode(), -1, 0);
        // Moved two hours back so that the pen dose below falls after this error.
        earlier.dateTime = DateTime.now().minusHours(2);
        store.appErrorsDao.create(earlier);
        // A pen dose the pen marks as given past its end of life, an hour after that error.
        PenEntity pen = new PenEntity();
        store.pensDao.create(pen);
        PenDoseEntity dose = new PenDoseEntity();
        dose.setPen(pen);
        // Bit 7, value 128.
        dose.setStatusFlags(1 << 7);
        // Stored as the ISO text that DateTime.toString gives, one hour ago, between the earlier
        // error and now.
        dose.setTimestampUTC(DateTime.now().minusHours(1).toString());
        store.penDosesDao.create(dose);

        Robolectric.buildService(EventLogService.class).create().get().onHandleWork(
                new Intent("logErrorAction").putExtra("eventCodeExtra", ErrorCondition.EARLY_ATTENUATION.getErrorCode()));
        // Still only the earlier row, so the second EARLY_ATTENUATION was not stored.
        assertEquals(1, store.getAppErrorsAfter(0, 10L).size());
    }
}
