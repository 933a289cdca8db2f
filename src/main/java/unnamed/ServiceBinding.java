/*
 * Base for service connections; subclasses keep the binding context in a public field that callers
 * set.
 */
package unnamed;

import android.content.Context;
import android.content.ServiceConnection;

/**
 * A service connection bound from a context; unbinding goes through that context.
 */
public abstract class ServiceBinding implements ServiceConnection {
    public Context context;
}
