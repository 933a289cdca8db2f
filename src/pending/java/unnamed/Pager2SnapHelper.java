/*
 * Snap helper for a ViewPager2 that offers no snap target while the pager's scroll tracker reports
 * dragging; otherwise the parent picks the view.
 */
package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class Pager2SnapHelper extends ItemFactoryBase {
    public final ViewPager2 pager;

    public Pager2SnapHelper(ViewPager2 viewPager2) {
        this.pager = viewPager2;
    }

    @Override
    public final View findSnapView(androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager) {
        if (((PagerScrollTracker) this.pager.n.b).dragging) {
            return null;
        }
        return super.findSnapView(layoutManager);
    }
}
