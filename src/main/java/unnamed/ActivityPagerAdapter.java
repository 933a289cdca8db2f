/*
 * Supplies ViewPager2 pages in one of two modes, fixed by the constructor. Mode 0 serves report
 * pages from the static StatsActivity.reportTypes list, and each page is a fragment the activity
 * already built. Mode 1 builds numbered WebViewStepFragment steps, and both the count and each
 * step depend on the action of the activity's launching intent.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.torvodor.app.ui.common.WebViewActivity;
import com.torvodor.app.ui.stats.StatsActivity;

import java.util.List;
import com.torvodor.app.ui.common.BaseActivity2;

public final class ActivityPagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
  public final int mode;
  public final BaseActivity2 activity;

  public ActivityPagerAdapter(StatsActivity activity, androidx.fragment.app.FragmentActivity m) {
    super(m);
    this.mode = 0;
    this.activity = activity;
  }

  public ActivityPagerAdapter(WebViewActivity activity) {
    super(activity);
    this.mode = 1;
    this.activity = activity;
  }

  @Override
  public final Fragment createFragment(int position) {
    switch (this.mode) {
      case 0:
        break;
      default:
        // Each step fragment gets its position as stepNumber and the intent action, which is the
        // same action getItemCount uses to size the list.
        String stepName = ((WebViewActivity) this.activity).getIntent().getAction();
        Fragment stepFragment = new WebViewStepFragment();
        Bundle args = new Bundle();
        args.putInt("stepNumber", position);
        args.putString("action", stepName);
        stepFragment.setArguments(args);
        return stepFragment;
    }
    AppLog.log(new StringBuilder("Creating (").append(position).append(") fragment --> ")
        .append(((ReportType) StatsActivity.reportTypes.get(position)).fragmentClassName).toString());
    // Returns the prebuilt instance at this index, so fragments needs at least as many entries as
    // reportTypes.
    return ((StatsActivity) this.activity).fragments[position];
  }

  @Override
  public final int getItemCount() {
    switch (this.mode) {
      case 0:
        break;
      default:
        String action2 = ((WebViewActivity) this.activity).getIntent().getAction();
        return WebViewStepFragment.stepsForAction(action2).size();
    }
    return StatsActivity.reportTypes.size();
  }

  @Override
  public boolean containsItem(long itemId) {
    switch (this.mode) {
      case 0:
        // Item ids are report ids, the same ones getItemId returns, so a restored fragment is kept
        // only while its report is still listed.
        for (ReportType type : (List<ReportType>) StatsActivity.reportTypes) {
          if (type.reportId == itemId) {
            return true;
          }
        }
        return false;
      default:
        return super.containsItem(itemId);
    }
  }

  @Override
  public long getItemId(int position) {
    switch (this.mode) {
      case 0:
        return ((ReportType) StatsActivity.reportTypes.get(position)).reportId;
      default:
        return super.getItemId(position);
    }
  }
}
