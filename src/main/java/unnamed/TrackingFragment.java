/*
 * Abstract Fragment that holds an insertion-ordered set of pending items.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashSet;

public abstract class TrackingFragment extends Fragment {

    public final LinkedHashSet pendingItems = new LinkedHashSet<>();

}
