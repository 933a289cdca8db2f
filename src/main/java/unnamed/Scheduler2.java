/*
 * Holds the tracked work specs twice, by id in map and as set for listener to receive. Whoever
 * changes them holds lock, so both views stay in step.
 */
package unnamed;

import androidx.work.impl.model.WorkSpec;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The enqueued work specs being tracked, by id and as a set; listener hears the set whenever it
 * changes. Changes happen under lock.
 */
public final class Scheduler2 {
    public interface Listener {
        void onChanged(Set<WorkSpec> specs);
    }

    public final Object lock = new Object();
    public final Map<String, WorkSpec> map = new HashMap<>();
    public final Set<WorkSpec> set = new HashSet<>();
    public final Listener listener;

    public Scheduler2(Listener listener) {
        this.listener = listener;
    }
}
