/*
 * Adapter data observer that treats every notification the same way: change, range change, insert,
 * remove and move each just call run(). Positions, counts and payloads are ignored. The kind fixed
 * at construction decides what run() does to the target.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class DelegatingAdapterObserver extends DataObserver {

    public final int kind;
    public final Object target;

    public DelegatingAdapterObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Kind 0 casts target to ViewPager2 and sets two of its flags to true. Any other kind
        // casts it to EventNotifier and calls e().
        switch (this.kind) {
            case 0:
                ViewPager2 viewPager2 = (ViewPager2) this.target;
                viewPager2.e = true;
                viewPager2.l.l = true;
                return;
            default:
                ((EventNotifier) this.target).e();
                return;
        }
    }

    @Override
    public final void onChanged() {
        run();
    }

    @Override
    public final void onItemRangeChanged(int i, int i2, Object obj) {
        run();
    }

    @Override
    public final void onItemRangeInserted(int i, int i2) {
        run();
    }

    @Override
    public final void onItemRangeRemoved(int i, int i2) {
        run();
    }

    @Override
    public final void onItemRangeMoved(int i, int i2) {
        run();
    }
}
