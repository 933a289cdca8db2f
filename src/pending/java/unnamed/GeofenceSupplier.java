/*
 * Defers a call until invoke: the stored timestamp, transition code, geofence id and transition
 * type go to bo.app.v0.a when kind is 0 and to bo.app.v0.b for any other kind. Nothing is cached,
 * so each invoke makes the call again.
 */
package unnamed;

import com.braze.enums.GeofenceTransitionType;

public final class GeofenceSupplier implements Provider {
    public final long timestampMillis;
    public final int transitionCode;
    public final String geofenceId;
    public final GeofenceTransitionType transitionType;
    public final int kind;

    public GeofenceSupplier(long timestampMillis, int transitionCode, String geofenceId, GeofenceTransitionType transitionType, int kind) {
        this.kind = kind;
        this.timestampMillis = timestampMillis;
        this.transitionCode = transitionCode;
        this.geofenceId = geofenceId;
        this.transitionType = transitionType;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return bo.app.v0.a(timestampMillis, transitionCode, geofenceId, transitionType);
            default:
                return bo.app.v0.b(timestampMillis, transitionCode, geofenceId, transitionType);
        }
    }
}
