/*
 * Routes taps on tutorial buttons to the activity. Selectors 0 and 1 both go back. Any other
 * selector moves the pager forward one page, and first runs the activity's flow step when the
 * pager already shows its last page.
 */
package unnamed;

import android.view.View;

import com.torvodor.app.ui.help.AlarmTutorialActivity;

public final class AlarmTutorialClickListener implements View.OnClickListener {
    public final int selector;
    public final AlarmTutorialActivity activity;

    public AlarmTutorialClickListener(AlarmTutorialActivity alarmTutorialActivity, int i) {
        this.selector = i;
        this.activity = alarmTutorialActivity;
    }

    @Override
    public final void onClick(View view) {
        AlarmTutorialActivity alarmTutorialActivity = this.activity;
        // Selector values 0 and 1 behave the same, and every other value, negative ones included,
        // takes the default branch.
        switch (this.selector) {
            case 0: {
                int classInitMarker = AlarmTutorialActivity.DEFAULT_FLAG;
                alarmTutorialActivity.onBackPressed();
                return;
            }
            case 1: {
                int classInitMarker = AlarmTutorialActivity.DEFAULT_FLAG;
                alarmTutorialActivity.onBackPressed();
                return;
            }
            default: {
                int classInitMarker = AlarmTutorialActivity.DEFAULT_FLAG;
                StringBuilder sb = new StringBuilder("Next tapped, on last page: ");
                alarmTutorialActivity.logTutorialState("isOnLastPage");
                Logger2.log(sb.append(alarmTutorialActivity.viewPager.getCurrentItem() == alarmTutorialActivity.tutorialAdapter.pages.size() - 1)
                        .append(", check battery/nearby: ").append(alarmTutorialActivity.checkNearbyAndBattery).toString());
                alarmTutorialActivity.logTutorialState("isOnLastPage");
                // The last page index is the page count minus one. With 4 pages, for example,
                // advanceFlow runs only while item 3 is shown.
                if (alarmTutorialActivity.viewPager.getCurrentItem() == alarmTutorialActivity.tutorialAdapter.pages.size() - 1) {
                    alarmTutorialActivity.advanceFlow();
                }
                alarmTutorialActivity.logTutorialState("incrementCurrentPageIndex");
                // This runs after advanceFlow too, so on the last page it asks the pager for an
                // index one past the last page.
                alarmTutorialActivity.viewPager.setCurrentItem(alarmTutorialActivity.viewPager.getCurrentItem() + 1);
                return;
            }
        }
    }
}
