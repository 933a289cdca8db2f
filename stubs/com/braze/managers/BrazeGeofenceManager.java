/*
 * Stand-in for the geofence manager of the in-app messaging SDK (com.braze, not served). The SDK's log-message
 * bodies that R8 left as static methods here each return the message text built from their
 * arguments; the app's merged dispatchers call them.
 */
package com.braze.managers;

public final class BrazeGeofenceManager {
    public static String h(BrazeGeofenceManager manager, com.braze.models.IBrazeLocation location) {
        return "h: " + manager + ", " + location;
    }
}
