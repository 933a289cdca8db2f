/*
 * Groups a value stack, a listener list, a handler bound to this instance, an optional dispatcher
 * and a running flag, plus one ThreadLocal shared by all instances.
 */
package unnamed;

import java.util.ArrayList;

public final class PendingWork {
    public static final ThreadLocal threadState = new ThreadLocal<>();
    public final ValueMap stack = new ValueMap();
    public final ArrayList listeners = new ArrayList<>();
    public final MultiTypeWrapper handler = new MultiTypeWrapper(7, this);
    public DirectEnvelopeWrapper dispatcher;
    public boolean isRunning = false;
}
