/*
 * Keeps a queue of LaunchRecords and leaves finding a fragment by id to subclasses. The queue is
 * created empty for each instance, and callers add and remove records themselves.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.ArrayDeque;

/**
 * The launches fragments have started, oldest first, and the lookup of a fragment by its id.
 */
public abstract class FragmentLaunches {
    /**
     * Final, but open to callers: ArrayDeque is not synchronized and refuses null elements.
     */
    public final ArrayDeque<LaunchRecord> launchedFragments = new ArrayDeque<>();

    public abstract Fragment findFragmentByWho(String fragmentId);
}
