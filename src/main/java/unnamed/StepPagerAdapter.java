/*
 * Supplies ViewPager2 pages as StepFragments, each given its position as the stepNumber argument
 * and flagged with pagerMode. The page count tracks the size of StepFragment.steps, so there is
 * one page for each step.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class StepPagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
    public StepPagerAdapter(androidx.fragment.app.FragmentActivity host) {
        super(host);
    }

    @Override
    public final Fragment createFragment(int i) {
        StepFragment stepFragment = new StepFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("stepNumber", i);
        stepFragment.setArguments(bundle);
        stepFragment.pagerMode = true;
        return stepFragment;
    }

    @Override
    public final int getItemCount() {
        return StepFragment.steps.size();
    }
}
