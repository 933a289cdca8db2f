/*
 * Fields are plain and public and options is a mutable HashMap; CallOptions reads the fields and
 * copies the map when built.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * The changeable form of a CallOptions.
 */
public final class CallOptionsBuilder {
    public DeadlineValue deadline;
    public Executor executor;
    public Boolean readyFlag;
    public final Map<Object, Object> options = new HashMap<>();
}
