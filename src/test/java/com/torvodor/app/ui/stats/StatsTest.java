package com.torvodor.app.ui.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.jaldalin.app.cn.R;
import com.torvodor.app.ui.StartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ReportType;
import unnamed.TimeInTargetFragment;

@RunWith(RobolectricTestRunner.class)
public class StatsTest {

    @Test
    public void reportIdOpensThatReportsPage() {
        StartTest.passEveryGate();
        Context context = RuntimeEnvironment.getApplication();

        Intent intent = new Intent(context, StatsActivity.class).putExtra("reportId", R.id.navigation_item_time_in_target);
        StatsActivity stats = Robolectric.buildActivity(StatsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        // One page and one tab a report, each tab titled as its drawer item.
        assertEquals(StatsActivity.reportTypes.size(), stats.viewPager.getAdapter().getItemCount());
        assertEquals(StatsActivity.reportTypes.size(), stats.tabLayout.getTabCount());
        int page = StatsActivity.reportTypes.indexOf(ReportType.TIME_IN_TARGET);
        assertEquals(page, stats.viewPager.getCurrentItem());
        assertEquals(context.getString(R.string.time_in_target), stats.tabLayout.getTabAt(page).getText().toString());
        assertEquals(R.id.navigation_item_time_in_target, stats.getCheckedItemId());
        // The pager keeps each page's fragment under its report's id.
        Fragment shown = stats.getSupportFragmentManager().findFragmentByTag("f" + R.id.navigation_item_time_in_target);
        assertTrue(shown instanceof TimeInTargetFragment);
    }
}
