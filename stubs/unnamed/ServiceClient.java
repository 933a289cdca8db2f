/*
 * Stand-in for the Google Play services client base (com.google.android.gms.common.internal
 * BaseGmsClient, not served by Maven Central): only the members the app's code calls. There is no
 * Play services process here, so no remote service is ever bound.
 */
package unnamed;

import android.os.DeadObjectException;

import java.util.Set;

public class ServiceClient {
    /** The scopes the client asks for when it gets the remote service. */
    public Set scopes;
    /** Told when a connection attempt fails; null when nobody listens. */
    public ConnectionListenerHolder connectionFailedListener;

    /** Asks the service for its remote interface; without Play services there is none to ask. */
    public void getRemoteService(Object accountAccessor, Set scopes) {
    }

    /** The connected service's interface; never connected here, so it reports the dead binder. */
    public Object getService() throws DeadObjectException {
        throw new DeadObjectException();
    }
}
