/*
 * An immutable record of a diff result: the comparing callback, the diagonal list and two int
 * arrays.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * What NotificationUtils2.computeDiff found: the matching diagonals in old-list order, with the
 * callback that compared the lists and the forward and backward search arrays.
 */
public final class qB {
    public final DiffUtil.Callback callback;
    public final List diagonals;
    /**
     * Both arrays and the list are kept as passed, not copied, so later writes through the
     * caller's reference show through here.
     */
    public final int[] forward;
    public final int[] backward;

    public qB(DiffUtil.Callback callback, List diagonals, int[] forward, int[] backward) {
        this.callback = callback;
        this.diagonals = diagonals;
        this.forward = forward;
        this.backward = backward;
    }
}
