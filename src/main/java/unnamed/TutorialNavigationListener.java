/*
 * Handles clicks in the automatic glucose tutorial, where one listener class serves several
 * buttons and an action code chosen at construction selects the behaviour. Codes 0 and 1 both go
 * back. Any other code logs when the pager sits on the last page while lastPageReached is false,
 * then moves the pager one page forward.
 */
package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.torvodor.app.ui.help.AutomaticGlucoseTutorialActivity;

public final class TutorialNavigationListener implements View.OnClickListener {
    public final int action;
    public final AutomaticGlucoseTutorialActivity activity;

    public TutorialNavigationListener(
            AutomaticGlucoseTutorialActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AutomaticGlucoseTutorialActivity automaticGlucoseTutorialActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = AutomaticGlucoseTutorialActivity.SCREEN_ID;
                automaticGlucoseTutorialActivity.onBackPressed();
                return;
            case 1:
                int i2 = AutomaticGlucoseTutorialActivity.SCREEN_ID;
                automaticGlucoseTutorialActivity.onBackPressed();
                return;
            default:
                int i3 = AutomaticGlucoseTutorialActivity.SCREEN_ID;
                automaticGlucoseTutorialActivity.trace("isOnLastPage");
                // The last index is pages.size() - 1, so with 5 pages the log fires at item 4, and
                // only while lastPageReached is false. This listener reads that flag but never
                // sets it.
                if (automaticGlucoseTutorialActivity.viewPager.getCurrentItem()
                        == automaticGlucoseTutorialActivity.pagerAdapter.pages.size() - 1
                        && !automaticGlucoseTutorialActivity.lastPageReached) {
                    Logger2.log("Hit the last page");
                }
                automaticGlucoseTutorialActivity.trace("incrementCurrentPageIndex");
                ViewPager2 pager = automaticGlucoseTutorialActivity.viewPager;
                // This runs even on the last page. ViewPager2 clamps the target to the final item,
                // so a click there leaves the page where it is.
                pager.setCurrentItem(
                        pager.getCurrentItem() + 1
                );
                return;
        }
    }
}
