/*
 * ViewPager2 adapter that makes a new AlarmTutorialFragment for each position and passes that
 * position's page item in the fragment's arguments. The page count is the list size.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pages of the alarm tutorial: one AlarmTutorialFragment for each item, which it gets under
 * "tutorialItem".
 */
public final class AlarmTutorialAdapter extends FragmentStateAdapter {
    /**
     * A raw List, so each item is cast to AlarmTutorialItem when used. An element of another type
     * fails with ClassCastException in createFragment.
     */
    public final List pages;
    public final int flags;

    public AlarmTutorialAdapter(FragmentActivity activity, List pages, int flags) {
        super(activity);
        this.pages = pages;
        this.flags = flags;
    }

    @Override
    public Fragment createFragment(int position) {
        // FragmentStateAdapter can recreate fragments, so the page item goes in the arguments,
        // which survive recreation, rather than into a constructor.
        AlarmTutorialFragment fragment = new AlarmTutorialFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("tutorialItem", (AlarmTutorialItem) pages.get(position));
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }
}
