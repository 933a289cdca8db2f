/*
 * Keeps the lifecycle of a ViewPager2's fragments in step with the selected page.
 * updateFragmentVisibility looks up the fragment for the current item id in the adapter's fragment
 * map and, in one transaction, moves it to RESUMED and every other added fragment to STARTED. It
 * also sets menu visibility so only the selected fragment shows its menu. lastSelectedItemId
 * remembers the last applied item, so repeat calls do nothing unless forced.
 */
package unnamed;

import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class FragmentLifecycleUpdater {
    public final androidx.viewpager2.adapter.FragmentStateAdapter fragmentStateAdapter;
    public PagerLifecycleObserver lifecycleObserver;
    public ViewPager2 viewPager;
    public long lastSelectedItemId;
    public PageSelectionListener pageSelectionListener;
    public PageChangeCallback onPageChangeCallback;

    public FragmentLifecycleUpdater(androidx.viewpager2.adapter.FragmentStateAdapter adapter) {
        this.fragmentStateAdapter = adapter;
        // -1 stands for no page applied yet, so the first call with any other item id goes
        // through.
        this.lastSelectedItemId = -1L;
    }

    /**
     * The ViewPager2 is taken from the RecyclerView's direct parent; any other parent fails with
     * IllegalStateException.
     */
    public static ViewPager2 findViewPager(RecyclerView recyclerView) {
        ViewParent parent = recyclerView.getParent();
        if (!(parent instanceof ViewPager2)) {
            throw new IllegalStateException("Expected ViewPager2 instance. Got: " + parent);
        }
        return (ViewPager2) parent;
    }

    // Resumes the fragment of the current page and caps all other added fragments at STARTED.
    public final void updateFragmentVisibility(boolean force) {
        androidx.viewpager2.adapter.FragmentStateAdapter adapter = this.fragmentStateAdapter;
        if (adapter.b.L()) {
            return;
        }
        // Only acts while the pager is idle (scroll state 0), so nothing changes in the middle of
        // a swipe or settle.
        if (this.viewPager.getScrollState() != 0) {
            return;
        }
        LongSparseMap fragments = adapter.c;
        if (fragments.size() == 0 || adapter.getItemCount() == 0) {
            return;
        }
        int currentItem = this.viewPager.getCurrentItem();
        // Guards against a current item past the end, which can happen after the adapter shrinks.
        if (currentItem >= adapter.getItemCount()) {
            return;
        }
        long itemId = adapter.getItemId(currentItem);
        // Calling again with the same item id does nothing unless force is true, which re-applies
        // the states.
        if (itemId == this.lastSelectedItemId && !force) {
            return;
        }
        Fragment primaryFragment = null;
        Fragment currentFragment = (Fragment) fragments.get(itemId, null);
        if (currentFragment != null && currentFragment.isAdded()) {
            // Updated only once the fragment is found and added; if it is missing,
            // lastSelectedItemId keeps its old value and a later call retries.
            this.lastSelectedItemId = itemId;
            androidx.fragment.app.FragmentManager fragmentManager = adapter.b;
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Every added fragment other than the selected one is capped at STARTED, and fragments
            // that are not added are skipped.
            for (int i = 0; i < fragments.size(); i++) {
                long key = fragments.keyAt(i);
                Fragment fragment = (Fragment) fragments.valueAt(i);
                if (fragment.isAdded()) {
                    if (key != this.lastSelectedItemId) {
                        transaction.i(fragment, LifecycleState.STARTED);
                    } else {
                        primaryFragment = fragment;
                    }
                    fragment.setMenuVisibility(key == this.lastSelectedItemId);
                }
            }
            // The selected fragment is set to RESUMED after the loop, once the others are queued.
            if (primaryFragment != null) {
                transaction.i(primaryFragment, LifecycleState.RESUMED);
            }
            if (!transaction.a.isEmpty()) {
                if (transaction.g) {
                    throw new IllegalStateException("This transaction is already being added to the back stack");
                }
                transaction.h = false;
                transaction.q.y(transaction, false);
            }
        }
    }
}
