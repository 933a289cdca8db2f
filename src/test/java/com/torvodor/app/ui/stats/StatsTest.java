/*
 * Checks the statistics screen: a reportId extra must select the matching page and tab, and the
 * pages must show figures computed from simulated scanned readings. Pages live in a view pager
 * whose fragments are tagged "f" plus the report id. showPage uses that tag to find a page after
 * switching to it, then polls until the readings have loaded and been drawn. sharedPicture taps a
 * page's share view and reads the PNG back through the content resolver, so the pictures of two
 * periods can be compared.
 */
package com.torvodor.app.ui.stats;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.jaldalin.app.cn.R;
import com.torvodor.app.ui.StartTest;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ChartLoadingFragment;
import unnamed.HomeGraphTest;
import unnamed.LoadingState;
import unnamed.ReportType;
import unnamed.SummaryReportFragment;
import unnamed.TimeInTargetFragment;

@RunWith(RobolectricTestRunner.class)
public class StatsTest {

    @Test
    public void reportIdOpensThatReportsPage() {
        StartTest.passEveryGate();
        Context context = RuntimeEnvironment.getApplication();

        // The extra carries a drawer item id rather than a pager index; the page must be the index
        // of TIME_IN_TARGET in reportTypes.
        Intent intent = new Intent(context, StatsActivity.class).putExtra("reportId", R.id.navigation_item_time_in_target);
        StatsActivity stats = Robolectric.buildActivity(StatsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        // One page and one tab a report, each tab titled as its drawer item.
        assertEquals(StatsActivity.reportTypes.size(), stats.viewPager.getAdapter().getItemCount());
        assertEquals(StatsActivity.reportTypes.size(), stats.tabLayout.getTabCount());
        int page = StatsActivity.reportTypes.indexOf(ReportType.TIME_IN_TARGET);
        assertEquals(page, stats.viewPager.getCurrentItem());
        assertEquals(context.getString(R.string.time_in_target), stats.tabLayout.getTabAt(page).getText().toString());
        // The drawer's checked item follows the same id.
        assertEquals(R.id.navigation_item_time_in_target, stats.getCheckedItemId());
        // The pager keeps each page's fragment under its report's id.
        Fragment shown = stats.getSupportFragmentManager().findFragmentByTag("f" + R.id.navigation_item_time_in_target);
        assertTrue(shown instanceof TimeInTargetFragment);
    }

    /** Opens a report's page as its tab does, and waits for the page's load of the readings. */
    private static ChartLoadingFragment showPage(StatsActivity stats, ReportType report) throws Exception {
        // false turns off the scroll animation so the switch happens at once.
        stats.viewPager.setCurrentItem(StatsActivity.reportTypes.indexOf(report), false);
        ChartLoadingFragment page = null;
        // A page that has drawn the loaded readings hides its "not enough data" text.
        for (int i = 0; i < 500 && (page == null || page.notEnoughDataView.getVisibility() != View.INVISIBLE); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            page = (ChartLoadingFragment) stats.getSupportFragmentManager().findFragmentByTag("f" + report.reportId);
        }
        // A loaded page must be in the NORMAL state with its share view enabled.
        assertEquals(LoadingState.NORMAL, page.chartLoading.state);
        assertTrue(page.shareView.isEnabled());
        return page;
    }

    /**
     * Native graphics mode makes Robolectric really draw, so the charts render, views get
     * on-screen rectangles and the shared PNG holds actual pixels.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void reportPagesShowTheFiguresOfTheScannedReadings() throws Exception {
        StartTest.passEveryGate();
        Context context = RuntimeEnvironment.getApplication();
        WorkManagerTestInitHelper.initializeTestWorkManager(context);
        // The scan leaves nine hours of readings at 150, the value the average figure below must
        // show.
        HomeGraphTest.scanSensorWornNineHours(150);
        Intent intent = new Intent(context, StatsActivity.class).putExtra("reportId", R.id.navigation_item_time_in_target);
        StatsActivity stats = Robolectric.buildActivity(StatsActivity.class, intent).setup().get();

        // The bars are read by index; the in-target bar only has to reach 30, while the low bar
        // must be exactly 0.
        TimeInTargetFragment inTarget = (TimeInTargetFragment) showPage(stats, ReportType.TIME_IN_TARGET);
        // Bars below, low, in target, high, above: every reading is in the target range.
        assertTrue(inTarget.barChart.getBarData().getDataSetByIndex(0).getEntryForIndex(2).getY() >= 30);
        assertEquals(0f, inTarget.barChart.getBarData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);
        assertEquals("Average glucose: 150 mg/dL", ((SummaryReportFragment) showPage(stats, ReportType.AVERAGE_GLUCOSE)).summaryText.getText().toString());
        assertEquals("Estimated A1c: 6.9%", ((SummaryReportFragment) showPage(stats, ReportType.ESTIMATED_A1C)).summaryText.getText().toString());
        SummaryReportFragment usage = (SummaryReportFragment) showPage(stats, ReportType.SENSOR_USAGE);
        // The picture taken before the period changes, kept to compare with the one taken after.
        byte[] quarter = sharedPicture(stats, usage);
        usage.timeGroup.check(R.id.time7);
        // The new period's figure comes after the check, so the loop polls for up to about ten
        // seconds while the text still ends with " 0%"; 32 readings of 672 is about 4.8%, shown as
        // 5%.
        for (int i = 0; i < 500 && usage.summaryText.getText().toString().endsWith(" 0%"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // Eight hours of quarter-hour readings of the week's 672.
        assertEquals("Sensor data captured: 5%", usage.summaryText.getText().toString());
        // The figure, the period buttons and the share bar are on screen below the chart, and the
        // shared picture holds the week's figure, not the quarter's.
        for (View shown : new View[] {usage.summaryText, usage.timeGroup, usage.shareView}) {
            // getGlobalVisibleRect is false for a view with no part on screen, so each of the
            // three must show at least partly.
            assertTrue(shown.getGlobalVisibleRect(new Rect()));
        }
        // The pictures of the two periods must differ byte for byte.
        assertFalse(Arrays.equals(quarter, sharedPicture(stats, usage)));
    }

    /** Taps the page's share; gives the PNG that it hands on, named after the page. */
    private static byte[] sharedPicture(StatsActivity stats, ChartLoadingFragment page) throws Exception {
        // FileProvider keeps each authority's roots in a static cache, which would still point at
        // an earlier test's cache directory.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // getDeclaredField reaches the field whatever its access, setAccessible allows reading it,
        // and get(null) works because the field is static.
        cache.setAccessible(true);
        ((Map) cache.get(null)).clear();
        page.shareView.performClick();
        // The started activity's intent carries the actual send intent under EXTRA_INTENT.
        Intent send = shadowOf(stats).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (Cursor cursor = stats.getContentResolver().query(uri, null, null, null, null)) {
            cursor.moveToFirst();
            // The provider's DISPLAY_NAME column gives the file name offered to the receiving app.
            String name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            assertTrue(name, name.startsWith("Sensor_usage_info_") && name.endsWith(".png"));
        }
        try (InputStream in = stats.getContentResolver().openInputStream(uri)) {
            byte[] png = in.readAllBytes();
            // The first four bytes are the start of the PNG signature, so the stream holds a PNG
            // image.
            assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
            return png;
        }
    }
}
