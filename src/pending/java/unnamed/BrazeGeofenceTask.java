/*
 * Defers one of three static calls on a fixed geofence until invoke runs. Kind 0 uses the geofence
 * manager, kind 1 one location helper method, and any other kind a second helper method. The
 * chosen call's result is returned unchanged.
 */
package unnamed;

import com.braze.location.GooglePlayLocationUtils;
import com.braze.managers.BrazeGeofenceManager;
import com.braze.models.BrazeGeofence;

public final class BrazeGeofenceTask implements Provider {
    public final BrazeGeofence geofence;
    public final int kind;

    @Override
    public final Object invoke() {
        switch(kind) {
            case 0:
                return BrazeGeofenceManager.o(geofence);
            case 1:
                return GooglePlayLocationUtils.p(geofence);
            default:
                return GooglePlayLocationUtils.f(geofence);
        }
    }

    public BrazeGeofenceTask(BrazeGeofence geofence, int kind) {
        this.kind = kind;
        this.geofence = geofence;
    }
}
