package unnamed;

import com.google.android.gms.tasks.Task;

/**
 * It has a single abstract method, so a lambda can implement it.
 */
public interface TaskCompleteListener {
    /**
     * Called with the task once it has completed.
     *
     * @param task the completed Task object
     */
    void onComplete(Task task);
}
