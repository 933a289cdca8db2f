/*
 * Callback that receives a ViewPager through bindPager.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

public interface PagerListener {
    void bindPager(ViewPager pager);
}
