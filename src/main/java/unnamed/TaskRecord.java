/*
 * Holds only the queue's display name; it carries no tasks itself.
 */
package unnamed;

/**
 * A queue of scheduled tasks, by the name the task log shows for it.
 */
public final class TaskRecord {
    public final String name;

    public TaskRecord(String name) {
        this.name = name;
    }
}
