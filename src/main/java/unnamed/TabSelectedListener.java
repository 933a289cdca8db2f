/*
 * Keeps the reports pager in step with the tab bar: a selected tab moves the pager, animated, to
 * the same index, and unselect and reselect do nothing.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;
import com.torvodor.app.ui.stats.StatsActivity;

/**
 * The reports screen's tabs (kind 0): a selected tab brings its report page into view.
 */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final StatsActivity activity;
    public final int kind;

    public TabSelectedListener(StatsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Logger2.log("Report tab selected: " + tab.getPosition());
        // Skips setCurrentItem when the pager already shows that page, so the page is not changed
        // again.
        if (activity.viewPager.getCurrentItem() != tab.getPosition()) {
            activity.viewPager.setCurrentItem(tab.getPosition(), true);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
