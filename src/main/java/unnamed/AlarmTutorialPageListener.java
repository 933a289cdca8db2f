/*
 * Page-change callback that writes the selected page straight into the activity's pendingPosition
 * field, then logs the change.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.torvodor.app.ui.help.AlarmTutorialActivity;

/**
 * Keeps the alarm tutorial's current page in pendingPosition and logs each page change.
 */
public final class AlarmTutorialPageListener extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final AlarmTutorialActivity activity;

    public AlarmTutorialPageListener(int kind, AlarmTutorialActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.pendingPosition = position;
        // Runs after pendingPosition is set, so logTutorialState sees the new page.
        activity.logTutorialState("onPageSelected");
    }
}
