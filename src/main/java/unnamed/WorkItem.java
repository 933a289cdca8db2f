/*
 * An immutable base class holding a string id set at construction.
 */
package unnamed;

/**
 * A unit of background work, known by its id.
 */
public class WorkItem {
    public final String id;

    public WorkItem(String id) {
        this.id = id;
    }
}
