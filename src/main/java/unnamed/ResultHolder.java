/*
 * result is volatile, so any thread reads the latest value; the two listener lists are plain
 * ArrayLists and do no locking of their own.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A load's result, once there is one, and the listeners for its value and for its error.
 */
public final class ResultHolder {
    public final List<ResultCallback2> successListeners = new ArrayList<>();
    public final List<ResultCallback2> errorListeners = new ArrayList<>();
    public volatile LoadResult result;
}
