/*
 * Holds four raw HashMaps, each created empty with the instance and exposed as a public final
 * field.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.Executor;

public final class TaskRegistry {
    public final HashMap entries = new HashMap();
    public final HashMap pending = new HashMap();
    public final HashMap listeners = new HashMap();
    public final HashMap results = new HashMap();

    public TaskRegistry(Executor executor) {
    }
}
