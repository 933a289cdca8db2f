/*
 * A pager page callback that asks the activity which drawer item to check whenever a page is
 * selected.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.torvodor.app.ui.stats.StatsActivity;

/**
 * Keeps the drawer's checked item on the report that the reports pager shows.
 */
public final class ViewPagerPageListener extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final StatsActivity activity;

    public ViewPagerPageListener(int kind, StatsActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // The item comes from the activity, not from position; with no navigation view nothing
        // happens.
        if (activity.navigationView != null) {
            activity.navigationView.setCheckedItem(activity.getCheckedItemId());
        }
    }
}
